/*
 * Sorts record maps by a timestamp held as text under the key named by the RecordStore's keys
 * object, so storage and its keys must be non-null when compare runs.
 */
package com.quavalio.core;

import java.util.Comparator;
import java.util.HashMap;

final class TimestampComparator implements Comparator {
    private RecordStore storage;

    TimestampComparator(RecordStore storage) {
        this.storage = storage;
    }

    // Orders entries by their timestamp value, newest first.
    public final int compare(Object first, Object second) {
        HashMap firstMap = (HashMap)first;
        HashMap secondMap = (HashMap)second;
        // A missing key gives null and non-numeric text fails to parse; either way Long.parseLong
        // throws NumberFormatException and the sort stops.
        long firstTime = Long.parseLong((String)firstMap.get(this.storage.keys.timestampKey));
        long secondTime = Long.parseLong((String)secondMap.get(this.storage.keys.timestampKey));
        // Comparing instead of subtracting cannot overflow; for example first 5 and second 9
        // returns 1, so the entry with 9 sorts ahead.
        return secondTime < firstTime ? -1 : (secondTime > firstTime ? 1 : 0);
    }
}
