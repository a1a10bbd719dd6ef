/*
 * Saves a new player name typed into a Profile dialog. The dialog closes on every path; a name
 * equal to the stored one before or after trimming changes nothing, and an empty trimmed name
 * shows an error dialog instead. A new name is stored trimmed in PreferenceManager,
 * Dashboard.uploadSavedGame is called, each local User row whose id matches gets the new
 * user_name, and the profile title shows it.
 */
package com.quavalio.courtpiece;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;

import com.quavalio.core.Database;
import com.utils.PreferenceManager;

final class ProfileNameSaveListener implements View.OnClickListener {
	private Profile profile;
	private EditText nameInput;
	private Dialog dialog;

	ProfileNameSaveListener(Profile act, EditText name, Dialog d) {
		this.profile = act;
		this.nameInput = name;
		this.dialog = d;
	}

	@Override
	public final void onClick(View v) {
		profile.mSoundPlayer.playButtonClick();
		String changedName = this.nameInput.getText().toString();
		// An untrimmed match with the stored name counts as unchanged.
		if (changedName.equals(PreferenceManager.getUserName())) {
			PreferenceManager.dismissDialog(this.dialog);

		} else if (changedName.trim().equals(PreferenceManager.getUserName())) {
			PreferenceManager.dismissDialog(this.dialog);

		} else {
			PreferenceManager.dismissDialog(this.dialog);

			// Whitespace-only input such as "   " trims to empty and gets the error dialog.
			if (!changedName.trim().equals("")) {

				PreferenceManager.setUserName(changedName.trim());

				Dashboard.uploadSavedGame();

				Database db = profile.userRepository;
				String scorePlayerName = PreferenceManager.getUserName();
				try {
					SQLiteDatabase dbase = db.getWritableDatabase();
					Cursor cur = dbase.rawQuery("SELECT * FROM User", null);
					try {
						if (cur.moveToFirst()) {
							do {
								// Column 1 of each User row is compared with the stored id, and
								// every matching row is updated by user_id.
								String id = cur.getString(1);
								if (id.equals(PreferenceManager.getId())) {
									ContentValues values = new ContentValues();
									values.put("user_name", scorePlayerName);
									dbase.update("User", values, "user_id=?", new String[]{PreferenceManager.getId()});
								}
							} while (cur.moveToNext());
						}
					} catch (Exception e) {

						e.printStackTrace();
					} finally {
						// The cursor and the database are closed once every row has been looked at.
						cur.close();
						dbase.close();
					}
				} catch (Exception e) { }
				this.profile.titleView.setText("" + PreferenceManager.getUserName());
			}else{
				Profile.showMessageDialog(this.profile, "Error!", "You Can't leave Empty Name","Ok");
			}
		}
	}
}
