/*
 * Key-value preferences kept in one RMS record store. Record 1 holds a JSON object mapping each
 * key to the id of the record that stores its value, and that map is loaded into cache at
 * construction. Reads look up the id in the cache and read that record. Writes overwrite an
 * existing record, or add a new one and rewrite the map in record 1. The cache is therefore the
 * only index, and it must match record 1 for later runs to find values.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class PreferenceStore {

    /**
     * Maps each key to its record id as a decimal string, as read from record 1 or added by
     * putBytes.
     */
    public final Hashtable cache;
    public final String storeName;

    public PreferenceStore(String storeName) {
        this.storeName = storeName;
        RecordStore store = null;
        ByteArrayInputStream in = null;
        Hashtable s = null;
        try {
            // Creates the store when it is missing. A new store has no records, so it starts with
            // an empty map.
            store = RecordStore.openRecordStore(storeName, true);
            if (store.getNumRecords() > 0) {
                // RMS record ids start at 1, so this is the first record ever added: the index
                // that putBytes writes before any value.
                byte[] result = store.getRecord(1);
                if (result != null) {
                    in = new ByteArrayInputStream(result);
                    InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                    s = (Hashtable) Json.readValue(reader);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            IoUtils.closeStream(in);
            RecordStoreUtil.closeStore(store);
        }
        // A failure to open, read or parse the store leaves s null, so the cache starts empty
        // instead of the constructor throwing.
        if (s != null) {
            cache = s;
        } else {
            cache = new Hashtable();
        }
    }

    /**
     * Returns null both for an unknown key and for a failed read, which is only logged.
     */
    private byte[] loadRecord(String key) {
        String prefId = (String) cache.get(key);
        byte[] result = null;
        if (prefId != null) {
            try {
                result = RecordStoreUtil.readRecord(storeName, Integer.parseInt(prefId));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Decodes as UTF-8 to match putString. Returns null when no value is found.
     */
    public final String getString(String key) {
        byte[] value = loadRecord(key);
        if (value != null) {
            try {
                return new String(value, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex.getMessage());
            }
        } else {
            return null;
        }
    }

    public final void putFlag(String key, boolean flag) {
        if (flag) {
            putBytes(key, RecordStoreUtil.TRUE_BYTES);
        } else {
            putBytes(key, RecordStoreUtil.FALSE_BYTES);
        }
    }

    /**
     * Opens without create, so the store must already exist, which the constructor ensures. Record
     * store failures are logged and the value is not saved.
     */
    public final void putBytes(String key, byte[] bytes) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, false);
            String prefId = (String) cache.get(key);
            if (prefId != null) {
                // Existing key: its record is overwritten in place and the index is left
                // unchanged.
                store.setRecord(Integer.parseInt(prefId), bytes, 0, bytes.length);
            } else {
                // record 1 always holds the key-to-record-id index
                if (store.getNumRecords() == 0) {
                    byte[] tmp = "{}".getBytes();
                    // Placeholder so that the first addRecord gives id 1 to the index and the
                    // value gets a later id. Without it, the value would take id 1 and then be
                    // overwritten by the index below.
                    store.addRecord(tmp, 0, tmp.length);
                }

                int recordId = store.addRecord(bytes, 0, bytes.length);
                // For a new key on an empty store, the index gets id 1 and the value id 2. The
                // cache then maps the key to "2", and that map is written into record 1.
                cache.put(key, Integer.toString(recordId));
                String json = Json.toJson(cache);
                byte[] keyJson = json.getBytes("UTF-8");
                store.setRecord(1, keyJson, 0, keyJson.length);
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage());
        } finally {
            RecordStoreUtil.closeStore(store);
        }
    }

    public final void putString(String key, String value) {
        try {
            byte[] bytes = value.getBytes("UTF-8");
            putBytes(key, bytes);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }


}
