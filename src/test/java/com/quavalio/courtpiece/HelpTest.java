/*
 * Robolectric tests for the Help activity on a landscape 1280x720dp screen. Each test launches
 * Help through open, which sets a boolean "DATA" extra: false shows a list of rules and true shows
 * a table-information panel. That panel is filled from the shared ScreenScaler singleton, so the
 * test sets its fields before the launch. The last test posts a message to the handler
 * ScreenScaler holds and idles the main looper, so the handler runs before the invite text is
 * read.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.ScreenScaler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class HelpTest {

    /**
     * setup() drives the activity through create, start and resume, so its views are filled before
     * the test reads them.
     */
    private Help open(boolean tableInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Help.class).putExtra("DATA", tableInfo);
        return Robolectric.buildActivity(Help.class, intent).setup().get();
    }

    /**
     * Looks the id up by name at run time; an unknown name gives 0, findViewById then returns null
     * and the cast or getText throws.
     */
    private String text(Help help, String id) {
        int res = help.getResources().getIdentifier(id, "id", help.getPackageName());
        return ((TextView) help.findViewById(res)).getText().toString();
    }

    @Test
    public void showsTheRulesListAndClosesOnTheCloseButton() {
        Help help = open(false);
        assertEquals("Help", ((TextView) help.findViewById(R.id.title)).getText().toString());
        ListView list = (ListView) help.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, help.findViewById(R.id.info_linear).getVisibility());
        // The rules adapter holds exactly 16 entries.
        assertEquals(16, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row, separate from any row on
        // screen.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Introduction", ((TextView) first.findViewById(R.id.heading)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.text)).getText().toString().startsWith("Court piece is"));
        // A rule that continues its section hides the heading.
        View third = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, third.findViewById(R.id.heading).getVisibility());

        help.findViewById(R.id.close).performClick();
        // isFinishing turns true once the close button's click has called finish.
        assertTrue(help.isFinishing());
    }

    @Test
    public void showsTheTableInformationOfTheChosenTable() {
        ScreenScaler sc = ScreenScaler.getInstance();
        // These fields are read while the activity sets up, so they must be assigned before
        // open(true).
        sc.bootValue = 2500L;
        sc.tableName = "Skilled";
        sc.gameType = "DoubleSirWithAceRule";
        Help help = open(true);
        assertEquals("Table Information", ((TextView) help.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, help.findViewById(R.id.list_view).getVisibility());
        assertEquals(View.VISIBLE, help.findViewById(R.id.info_linear).getVisibility());
        assertEquals("Initial Boot Price ", text(help, "lb1"));
        // The boot of 2500 is shown with a thousands separator.
        assertEquals("2,500", text(help, "d1"));
        assertEquals("Skilled", text(help, "d4"));
        // The stored game-type key is shown as a readable mode name.
        assertEquals("Double Sir With Ace", text(help, "d5"));

        // A game type the screen does not know leaves the Mode row empty.
        sc.gameType = "Other";
        // A second activity is opened with the same singleton fields, apart from the changed game
        // type.
        assertEquals("", text(open(true), "d5"));
    }

    @Test
    public void joinRequestShowsWhoAsks() {
        Help help = open(false);
        // Message 1055 carries a JSON string; the shown text uses only the first word of the
        // sender's name.
        ScreenScaler.getInstance().currentHandler.obtainMessage(1055, "{\"data\":{\"name\":\"Ravi Kumar\"}}").sendToTarget();
        // idle runs every message queued on the main looper, including the one just sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ravi request you to join the table", text(help, "invite_text"));
    }
}
