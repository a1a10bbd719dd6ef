/*
 * Runs dashboard actions on the handler's thread, chosen by the message's what code and, for the
 * last two cases, by arg1. The codes refresh the profile photo and upload the saved game, show a
 * daily reward and start a sync task, update the adsShown flag after an ad error, show an
 * out-of-chips alert, start a table, add a player parsed from JSON to the shared game data, and
 * read deck and mode before bringing the dashboard forward. The arg1 cases connect or sign out the
 * shared API client.
 */
package com.quavalio.courtpiece;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.logging.DebugLog;
import android.util.Log;

import com.ads.AdEvents;
import com.utils.PreferenceManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class DashboardMessageHandler implements Handler.Callback {

    private Dashboard dashboard;

    DashboardMessageHandler(final Dashboard owner) {
        dashboard = owner;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        // The photo is refreshed before the static upload of the saved game starts.
        if (msg.what == 1033) {

            dashboard.refreshProfilePhoto();

            Dashboard.uploadSavedGame();
        } else if (msg.what == 7777) {
            // msg.obj is turned into text and parsed as a long for display. A non-numeric value
            // throws NumberFormatException, and nothing in this handler catches it.
            final String rewardChips = String.valueOf(msg.obj);

            Log.e("data1234567", rewardChips + "");

            dashboard.showMessageDialog("Daily Reward", "You Have Collect "
                    + PreferenceManager.formatChips(Long.parseLong(rewardChips))
                    + " Chips...");

            new DashboardSyncTask(dashboard).execute();
        } else if (msg.what == AdEvents.adErrorCode) {
            try {
                // The flag is reset first, so it ends true only when both a purchase exists and
                // remove-ads was bought; every other case leaves it false.
                dashboard.adsShown = false;
                if (PreferenceManager.hasPurchase()) {
                    if (PreferenceManager.isRemoveAdPurchased()) {
                        dashboard.adsShown = true;
                    }
                }

                Log.e("Collection 1st log", "" + 0L);
                Log.e("ChipBeforePlay 1st log",
                        Dashboard.gameData.chipsBeforePlay + "");
                Log.e("GetChips 1st log", PreferenceManager.getChips() + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // This check only picks which log line is written; no other state changes in the
                // ad-error branch.
                if ((dashboard.adsShown == false) && !PreferenceManager.isRemoveAdPurchased()) {
                    DebugLog
                            .log("AdS ERROR >>> REMOVE ADS NOT PURCHASE");
                } else {
                    DebugLog.log("AdS ERROR >>> REMOVE ADS PURCHASE");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (msg.what == 2026) {
            // Nothing to do for this message.
        } else if (msg.what == 2027) {
            DebugLog
                    .log("WWW GREEDY DASH INIT UNAVAILABLE ");
        } else if (msg.what == 2009) {
            // Only arg1 equal to 1 shows the alert; any other arg1 makes this code do nothing.
            if (msg.arg1 == 1) {
                dashboard.showAlertDialog(true,
                        "You have not enough chips to play in this table.", "Out of Chips");
            }
        } else if (msg.what == 1005) {
            // Passes the fixed values 2 and "H" along with the dashboard's current boot value,
            // default suit and selected game type.
            dashboard.startSelectedTable(2, "H", dashboard.bootValue, dashboard.defaultSuit,
                    dashboard.selectedGameType);
        } else if (msg.what == 1022) {
            try {
                dashboard.soundPlayer.playDealtCard();
                // msg.obj must be JSON text holding a data object with uid, pp, un, iP and chips.
                // A missing key raises JSONException, which is printed, and then no player is
                // added.
                final String playerInfo = msg.obj.toString();
                final JSONObject jObject = new JSONObject(
                        playerInfo);

                final JSONObject pObject = jObject.getJSONObject("data");

                final HashMap<String, String> player1Info = new HashMap<>();

                player1Info.put("uid", pObject.getString("uid")); // player id
                player1Info.put("pp", pObject.getString("pp")); // player
                // picture id
                player1Info.put("un", pObject.getString("un")); // player
                // name
                player1Info.put("iP", pObject.getString("iP")); // player ip
                player1Info.put("chips", pObject.getString("chips")); // balance

                if (pObject.has("MAC")) {
                    player1Info.put("MAC", pObject.getString("MAC"));
                }
                // Every player added here is given seat 0.
                player1Info.put("seat", "" + 0);

                // A balance of zero or below only replays the card sound and skips the player. A
                // non-numeric chips string throws NumberFormatException, which this catch does not
                // cover.
                if (Long.parseLong(pObject.getString("chips")) <= 0) {
                    dashboard.soundPlayer.playDealtCard();
                } else {
                    Dashboard.gameData.players.add(player1Info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (msg.what == 1018) {
            try {
                // If parsing fails, deck and mode keep their earlier values, and the activity
                // start below still runs.
                final JSONObject jObject = new JSONObject(msg.obj.toString());
                Dashboard.gameData.deck = jObject.getInt("deck");
                Dashboard.gameData.mode = jObject.getString("mode");
            } catch (JSONException e) {

                e.printStackTrace();
            }
            final Intent it = new Intent(dashboard.getApplicationContext(), Dashboard.class);
            // CLEAR_TOP finishes any activities above an existing dashboard in the task, so that
            // dashboard is shown instead of a new one being stacked on top.
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dashboard.startActivity(it);
            dashboard.overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
        } else if (msg.arg1 == 5252552) {
            // Connects only a client that exists and is not yet connected, and records the
            // connected flag only in that case.
            if (Dashboard.apiClient != null
                    && !Dashboard.apiClient.isConnected()) {
                Dashboard.apiClient.connect();
                PreferenceManager.setPlayServicesConnected(true);
            }
        } else if (msg.arg1 == 52525522) {
            // Signs out only a client that exists and is connected; the stored flag is cleared
            // only then.
            if ((Dashboard.apiClient != null)
                    && Dashboard.apiClient.isConnected()) {
                Dashboard.signOutGoogle();
                PreferenceManager.setPlayServicesConnected(false);
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
