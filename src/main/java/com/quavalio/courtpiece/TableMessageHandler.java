/*
 * Handles PlayTable messages by their what code. 1018 dismisses the loader, opens Playing with TUT
 * set to 0 and the message object's text as DATA, and finishes this screen. 1042 dismisses the
 * loader and shows an alert when the JSON has err set to true. 1041 only dismisses the loader. The
 * method always returns false, so the Handler's own handleMessage runs as well.
 */
package com.quavalio.courtpiece;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

final class TableMessageHandler implements Handler.Callback {
	private PlayTable table;

	TableMessageHandler(PlayTable table) {
		this.table = table;
	}

	@Override
	public final boolean handleMessage(Message message) {
		if (message.what == 1018) {
			table.loaderDialog.dismiss();
			Intent intent = new Intent(table.getApplicationContext(),
					Playing.class);
			intent.putExtra("TUT", 0);
			intent.putExtra("DATA", message.obj.toString());
			table.startActivity(intent);
			table.finish();
			table.overridePendingTransition(R.anim.none, R.anim.to_lefttoright);
		} else if (message.what == 1042) {
			table.loaderDialog.dismiss();
			try {
				// A missing or non-boolean err, or a missing msg or title, throws an exception
				// that is printed, and then no alert is shown.
				JSONObject json = new JSONObject(message.obj.toString());
				if (json.getBoolean("err")) {
					String msg = json.getString("msg");
					String title = json.getString("title");
					PlayTable.showAlert(table, title, msg, "Ok");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (message.what == 1041) {
			table.loaderDialog.dismiss();
		}
		return false;
	}
}
