/*
 * Handles Help-screen messages by their what code: 1055 fills the invite text from JSON, 1018
 * opens the Playing screen with the message payload and closes Help, and other codes are ignored.
 */
package com.quavalio.courtpiece;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.utils.PreferenceManager;

import org.json.JSONObject;

final class HelpMessageHandler implements Handler.Callback {
    private Help help;

    HelpMessageHandler(Help help) {
        this.help = help;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1055) {
            try {
                // Expects msg.obj to render as JSON with a "data" object holding "name"; only the
                // first word of the name is shown, and any parse or lookup failure just prints the
                // stack trace.
                JSONObject json = new JSONObject(msg.obj.toString());
                json = json.getJSONObject("data");
                String name = json.getString("name");
                ((TextView) this.help.findViewById(R.id.invite_text)).setText(PreferenceManager.firstWord(name) + " request you to join the table");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1018) {
            System.out.println("Loader close: 5");
            Intent intent = new Intent(this.help.getApplicationContext(), Playing.class);
            intent.putExtra("DATA", msg.obj.toString());
            intent.putExtra("TUT", 0);
            this.help.startActivity(intent);
            this.help.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
            this.help.finish();
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
