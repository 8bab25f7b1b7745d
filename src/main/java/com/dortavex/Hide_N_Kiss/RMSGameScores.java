/*
 * Keeps high scores in an MIDP record store, one record per score, written as a long followed by
 * two UTF strings (first and second name). The store is opened on construction. compare orders
 * records by descending score and matches filters on the static playerNameFilter; both are applied
 * through enumerateRecords. CheckScore decides whether a score enters the table before addScore
 * appends it, and printScores copies the top five into the arrays of the MainCanvas passed in.
 * addScore and printScores close the store at the end, so each instance serves one such operation.
 */
package com.dortavex.Hide_N_Kiss;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RMSGameScores implements RecordComparator, RecordFilter {

    private RecordStore recordStore = null;
    private String storeName = "Nokia1";
    private MainCanvas canvas;
    public static String playerNameFilter = null;
    public boolean addnew = false;

    /**
     * Skips the leading score and compares the first UTF string with playerNameFilter. A null
     * filter rejects every record, and a record that cannot be read leaves the name null, so it
     * does not match.
     */
    public boolean matches(byte[] candidate) {
        if (playerNameFilter == null) {
            return false;
        }
        ByteArrayInputStream bi = new ByteArrayInputStream(candidate);
        DataInputStream di = new DataInputStream(bi);
        String playerName = null;
        try {
            di.readLong();
            playerName = di.readUTF();
        } catch (EOFException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        return playerNameFilter.equals(playerName);
    }

    /**
     * Returning -1 when the first score is higher makes enumerations list the highest score first;
     * equal scores count as equivalent.
     */
    public int compare(byte[] rec1, byte[] rec2) {
        ByteArrayInputStream bi1 = new ByteArrayInputStream(rec1);
        DataInputStream di1 = new DataInputStream(bi1);
        ByteArrayInputStream bi2 = new ByteArrayInputStream(rec2);
        DataInputStream di2 = new DataInputStream(bi2);
        long score1 = 0;
        long score2 = 0;

        try {
            score1 = di1.readLong();
            score2 = di2.readLong();
        } catch (EOFException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        if (score1 > score2) {
            return -1;

        } else if (score1 < score2) {
            return 1;
        }
        return 0;

    }

    public RMSGameScores(MainCanvas canvas) {
        this.canvas = canvas;
        try {
            // The second argument creates the store if it does not exist; on failure recordStore
            // stays null.
            recordStore = RecordStore.openRecordStore(storeName, true);
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }

    /**
     * Only appends the record and removes nothing, so the store can hold more than five records;
     * the table relies on loadScores keeping only the first five.
     */
    public void addScore(long score, String firstnm, String secondnm) {
        System.out.println("addScore" + score);
        if (!CheckScore(score)) {
            return;
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream doo = new DataOutputStream(bo);
        try {
            doo.writeLong(score);
            doo.writeUTF(firstnm);
            doo.writeUTF(secondnm);
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        byte[] bvalue = bo.toByteArray();
        try {
            recordStore.addRecord(bvalue, 0, bvalue.length);
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        // Reached only after a write attempt; a score that does not qualify returns earlier and
        // leaves the store open.
        CloseStore();

    }

    private void loadScores(RecordEnumeration re) {
        int i = 0;
        try {
            // Takes at most five records (i from 0 to 4) in the enumeration's order; a record that
            // ends early is skipped without using up a row.
            while (re.hasNextElement() && i <= 4) {
                int recId = re.nextRecordId();
                byte[] b = recordStore.getRecord(recId);
                ByteArrayInputStream bi = new ByteArrayInputStream(b);
                DataInputStream di = new DataInputStream(bi);
                try {
                    long score = di.readLong();
                    String firstName = di.readUTF();
                    String secondName = di.readUTF();
                    canvas.iFN[i] = firstName;
                    canvas.iSN[i] = secondName;
                    canvas.iScore[i] = score;
                    i++;
                } catch (EOFException ex) {
                    System.out.println("Rms Problem line no 194" + ex);
                    ex.printStackTrace();
                }
            }

        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }

    public void printScores() {
        RecordEnumeration re = null;
        try {
            // No filter, this comparator and keepUpdated true, so all records come back sorted by
            // score before the store is closed.
            re = recordStore.enumerateRecords(null, this, true);
            loadScores(re);
            re.destroy();

        } catch (RecordStoreException ex) {
            System.out.println("Problem In printscore" + ex);
            ex.printStackTrace();
        }
        CloseStore();
    }
    private boolean isScoreQualifying(RecordEnumeration re, long playerScore) {
        // Fewer than five records always qualifies. Otherwise the score qualifies if it beats any
        // stored score; with stored 900, 700, 600, 400, 300, a score of 650 beats three of them
        // and qualifies, while 250 beats none.
        long oldMinScore = 500;

        boolean qualifies = false;
        try {
            if (recordStore.getNumRecords() < 5) {
                qualifies = true;
                addnew = true;
                return true;
            }
            while (re.hasNextElement()) {
                int recId = re.nextRecordId();
                byte[] b = recordStore.getRecord(recId);
                ByteArrayInputStream bi = new ByteArrayInputStream(b);
                DataInputStream di = new DataInputStream(bi);
                try {
                    long score = di.readLong();
                    di.readUTF();
                    di.readUTF();
                    if (playerScore > score) {
                        qualifies = true;
                        if (oldMinScore > score) {
                            oldMinScore = score;
                            addnew = false;

                        }
                    }
                } catch (EOFException ex) {
                    System.out.println("line no 272" + ex);
                    ex.printStackTrace();
                }
            }
        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        } catch (IOException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
        return qualifies;
    }

    /**
     * Builds a sorted enumeration over all records, delegates to isScoreQualifying and destroys
     * the enumeration; returns false if the store cannot be enumerated, and leaves the store open.
     */
    public boolean CheckScore(long playerScore) {
        RecordEnumeration re = null;
        boolean qualifies = false;
        try {
            re = recordStore.enumerateRecords(null, this, true);
            qualifies = isScoreQualifying(re, playerScore);
            re.destroy();

        } catch (RecordStoreException ex) {
            System.out.println("Problem In printscore" + ex);
            ex.printStackTrace();
        }
        return qualifies;

    }

    public void resetRecord() {
        try {
            System.out.println("aaya hai");
            // The store is closed first because a record store cannot be deleted while open; the
            // next constructor call then creates an empty one.
            recordStore.closeRecordStore();
            RecordStore.deleteRecordStore(storeName);
        } catch (RecordStoreException ex) {
            System.out.println("Exeption hai resetscor me" + "       " + ex);
        }

    }

    public void CloseStore() {
        try {
            recordStore.closeRecordStore();

        } catch (RecordStoreException ex) {
            System.out.println("Exeption hai resetscor me" + "       " + ex);

        }
    }

    /**
     * Uses this class as both filter and comparator, so only records whose first name equals
     * playerNameFilter are loaded, highest first; the store stays open.
     */
    public void printScores(String username) {
        RecordEnumeration re = null;
        try {
            re = recordStore.enumerateRecords(this, this, true);
            loadScores(re);
            re.destroy();

        } catch (RecordStoreException ex) {
            System.out.println(ex);
            ex.printStackTrace();
        }
    }
}
