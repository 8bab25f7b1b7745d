/*
 * Persists string settings in one MIDP record store, each record holding "#key#" followed by the
 * value. Every call opens the store, creating it if absent, does its work and closes it, so the
 * shared static field holds the store only during a call. Set rewrites matching records and falls
 * back to Add for a new key, while Get returns the text after the marker.
 */
package com.dortavex.Hide_N_Kiss;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration {
    private static String storeName = "loveSMS_11";
    private static RecordStore recordStore;

    private Configuration() {

    }

    /**
     * Scans record ids 1 through getNumRecords, and when several records hold the marker the last
     * one wins. Returns "" when the key is absent and null when the store fails. Example: record
     * "#levelun#3" read with key "levelun" gives "3".
     */
    public static String Get(String key) {
        String value = "";
        try {
            String marker;
            String record;
            recordStore = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                marker = new StringBuffer().append("#").append(key).append("#").toString();
                if (new String(recordStore.getRecord(i)).indexOf(marker) >= 0) {
                    record = new String(recordStore.getRecord(i));
                    value = record.substring(record.indexOf(marker) + marker.length());
                }
            }
            recordStore.closeRecordStore();
            return value;
        }
        catch (RecordStoreException exception) {
            return null;
        }
    }

    public static String Set(String key, String value) {
        String newRecord = "";
        try {
            String marker;
            recordStore = RecordStore.openRecordStore(storeName, true);
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                marker = new StringBuffer().append("#").append(key).append("#").toString();
                if (new String(recordStore.getRecord(i)).indexOf(marker) >= 0) {
                    newRecord = new StringBuffer().append(marker).append(value).toString();
                    recordStore.setRecord(i, newRecord.getBytes(), 0, newRecord.getBytes().length);
                }
            }
            recordStore.closeRecordStore();
            // newRecord keeps its initial value only when no record matched, so an unseen key is
            // appended as a new record.
            if (newRecord == "") {
                Add(key, value);
            }
        }
        catch (RecordStoreException exception1) {
            return exception1.getMessage();
        }
        return "";
    }

    public static String Add(String key, String value) {
        try {
            recordStore = RecordStore.openRecordStore(storeName, true);
            String marker = new StringBuffer().append("#").append(key).append("#").toString();
            String record = new StringBuffer().append(marker).append(value).toString();
            recordStore.addRecord(record.getBytes(), 0, record.getBytes().length);
            recordStore.closeRecordStore();
        }
        catch (RecordStoreException exception) {
            return exception.getMessage();
        }
        return "";
    }
}
