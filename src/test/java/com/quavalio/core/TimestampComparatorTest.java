/*
 * Sorts four record maps by the string timestamp under ScreenScaler's key, using
 * TimestampComparator, and checks that the newest comes first and that the equal times c and d
 * stay in their input order.
 */
package com.quavalio.core;

import static org.junit.Assert.assertEquals;

import com.utils.ScreenScaler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimestampComparatorTest {
    @Test
    public void sortsRecordsNewestFirstAndKeepsEqualTimesInOrder() {
        String[][] records = { { "a", "100" }, { "b", "300" }, { "c", "200" }, { "d", "200" } };
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (String[] record : records) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", record[0]);
            map.put(ScreenScaler.getInstance().timestampKey, record[1]);
            list.add(map);
        }

        // Collections.sort is stable, so c stays before d only if the comparator reports their
        // equal "200" times as equal.
        Collections.sort(list, new TimestampComparator(new RecordStore()));

        StringBuilder order = new StringBuilder();
        for (HashMap<String, String> map : list) {
            order.append(map.get("name"));
        }
        // Descending times 300, 200, 200, 100 give b, c, d, a.
        assertEquals("bcda", order.toString());
    }
}
