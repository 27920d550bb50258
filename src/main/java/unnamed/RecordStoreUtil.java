/*
 * Helpers for MIDP record stores: readRecord opens a store, reads one record and reaches
 * closeStore through finally, even when the read throws. The two byte arrays hold "true" and
 * "false" for stored flags.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreUtil {
    public static final byte[] TRUE_BYTES = "true".getBytes();
    public static final byte[] FALSE_BYTES = "false".getBytes();

    /**
     * Null is accepted and close failures are ignored.
     */
    public static void closeStore(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException e) {
            }
        }
    }

    public static byte[] readRecord(String storeName, int recordId) throws RecordStoreException {
        RecordStore store = null;
        try {
            // With false, a missing store throws RecordStoreNotFoundException instead of being
            // created.
            store = RecordStore.openRecordStore(storeName, false);
            return store.getRecord(recordId);
        } finally {
            closeStore(store);
        }
    }

    private RecordStoreUtil() {
    }
}
