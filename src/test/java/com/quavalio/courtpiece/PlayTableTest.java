/*
 * Robolectric tests for PlayTable, the screen that lists tables and starts a game. open stores a
 * chip balance in PreferenceManager, launches the activity and then advances the looper clock, so
 * the first tap is not swallowed by the tap delay. A tap on a row, or on its select button, picks
 * the highest boot the chips cover. It then stores the boot, table name and game type in
 * ScreenScaler, starts Playing and finishes. With too few chips it shows alertDialog instead,
 * whose two buttons either close it or open Store. A server error message handled by
 * TableMessageHandler also shows in that dialog.
 */
package com.quavalio.courtpiece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.utils.PreferenceManager;
import com.utils.ScreenScaler;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayTableTest {

    private PlayTable open(long chips) {
        // The balance is stored before launch, so both the activity and later taps read it from
        // PreferenceManager.
        PreferenceManager.setChips(chips);
        PlayTable table = Robolectric.buildActivity(PlayTable.class).setup().get();
        // selectTable ignores taps within a second of the last one (the clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return table;
    }

    private android.view.View row(PlayTable table, int position) {
        GridView grid = (GridView) table.findViewById(R.id.table_list);
        // Builds a fresh row from the grid's adapter; its click listeners still act on this table.
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void selectButtonOpensTheHighestBootTheChipsCover() {
        PlayTable table = open(1000);
        android.view.View row = row(table, 0);
        // The row shows the table's name and its lowest boot (valueKey).
        assertEquals("Rookie", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.value)).getText().toString());

        // With 1000 chips, 500 is the highest boot on the Rookie table for which 1000 >= 2 × 500.
        row.findViewById(R.id.select).performClick();

        // getNextStartedActivity pops the oldest start intent the activity recorded; null means
        // nothing was started.
        Intent started = shadowOf(table).getNextStartedActivity();
        assertEquals(Playing.class.getName(), started.getComponent().getClassName());
        ScreenScaler sc = ScreenScaler.getInstance();
        assertEquals(500L, sc.bootValue);
        assertEquals("Rookie", sc.tableName);
        assertEquals("SingleSir", sc.gameType);
        assertTrue(table.isFinishing());
    }

    @Test
    public void rowTapPicksALowerBootWhenTheTopOneIsNotCovered() {
        // With 3500 chips, a boot of 2000 would need 4000, so the pick drops to 1500, which needs
        // 3000.
        PlayTable table = open(3500);
        // Table 1 boots 500..2000: 1500 is the highest with chips >= twice the boot.
        row(table, 1).performClick();
        assertEquals(Playing.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1500L, ScreenScaler.getInstance().bootValue);
        assertEquals("Amateur", ScreenScaler.getInstance().tableName);
    }

    @Test
    public void tooFewChipsShowTheOutOfChipsDialogWhoseButtonsCloseItOrOpenTheStore() {
        // 199 chips is one short of twice the lowest boot of 100, so no boot on row 0 is covered.
        PlayTable table = open(199);
        row(table, 0).findViewById(R.id.select).performClick();
        assertNull(shadowOf(table).getNextStartedActivity());
        assertFalse(table.isFinishing());
        assertTrue(table.alertDialog.isShowing());
        assertEquals("Out of Chips", ((TextView) table.alertDialog.findViewById(R.id.title)).getText().toString());
        assertEquals("You have not enough chips to play in this table.",
                ((TextView) table.alertDialog.findViewById(R.id.message)).getText().toString());

        // button1 only dismisses the dialog; nothing is started.
        table.alertDialog.findViewById(R.id.button1).performClick();
        assertFalse(table.alertDialog.isShowing());
        assertNull(shadowOf(table).getNextStartedActivity());

        // The clock is moved on again because a second tap within a second of the last would be
        // ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row(table, 0).performClick();
        assertTrue(table.alertDialog.isShowing());
        // button2 dismisses the dialog and opens Store.
        table.alertDialog.findViewById(R.id.button2).performClick();
        assertFalse(table.alertDialog.isShowing());
        assertEquals(Store.class.getName(), shadowOf(table).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorMessageShowsItsTitleAndText() {
        PlayTable table = open(1000);
        // The handler is built directly and handleMessage is called on the test thread, so no
        // looper needs to run.
        TableMessageHandler handler = new TableMessageHandler(table);
        android.os.Message msg = android.os.Message.obtain();
        msg.what = 1042;
        // Message 1042 with err true shows the message's title and msg fields in alertDialog.
        msg.obj = "{\"err\":true,\"msg\":\"Table is full\",\"title\":\"Sorry\"}";
        handler.handleMessage(msg);
        assertTrue(table.alertDialog.isShowing());
        assertEquals("Sorry", ((TextView) table.alertDialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Table is full", ((TextView) table.alertDialog.findViewById(R.id.message)).getText().toString());
    }
}
