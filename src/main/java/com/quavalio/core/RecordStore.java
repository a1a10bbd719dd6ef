package com.quavalio.core;

import com.utils.ScreenScaler;

/**
 * Holds the key names of stored records; TimestampComparator reads each record's time under
 * keys.timestampKey.
 */
final class RecordStore {
    /**
     * The key names come from ScreenScaler.getInstance(), fetched once when the store is built.
     */
    ScreenScaler keys = ScreenScaler.getInstance();
}
