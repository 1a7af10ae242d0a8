/*
 * One whiteboard event, written as nine comma-separated fields: step, x, y, colour, page, paint
 * type, page count, total time and the URI-encoded file. parse reverses toString field by field
 * and takes the account as a separate argument, because toString never writes it. control builds a
 * bare step with zeroed fields. The make methods change this object's step in place and return it.
 */
package com.netease.nim.musiceducation.doodle;

import android.net.Uri;

/**
 * One whiteboard event. Steps: 1 stroke start, 2 move, 3 end, 6 clear the page for everyone,
 * 7 clear ack, 8 sync request, 10 sync prepare, 11 sync prepare ack, 14 page flip.
 * Points are fractions of the sender's view. toString() is the wire form.
 */
public class Transaction {
    private byte step;
    private float x;
    private float y;
    private int rgb;
    private int currentPageNum;
    private int typePaint;
    private int pageCount;
    private int totalTime;
    private String file = "";
    private String account;

    public Transaction() {
    }

    public Transaction(byte step, float x, float y, int rgb, int currentPageNum, int typePaint, String account) {
        this.step = step;
        this.x = x;
        this.y = y;
        this.rgb = rgb;
        this.currentPageNum = currentPageNum;
        this.typePaint = typePaint;
        this.account = account;
    }

    static Transaction control(int step) {
        return new Transaction((byte) step, 0, 0, 0, 0, 0, null);
    }

    /** Parses toString() output; account is the paint account the data came from. */
    static Transaction parse(String text, String account) {
        // The -1 limit keeps trailing empty fields, so an empty file still yields nine fields.
        // Fewer fields throw ArrayIndexOutOfBoundsException, and a bad number throws
        // NumberFormatException.
        String[] f = text.split(",", -1);
        Transaction t = new Transaction(Byte.parseByte(f[0]), Float.parseFloat(f[1]), Float.parseFloat(f[2]),
                Integer.parseInt(f[3]), Integer.parseInt(f[4]), Integer.parseInt(f[5]), account);
        t.pageCount = Integer.parseInt(f[6]);
        t.totalTime = Integer.parseInt(f[7]);
        t.file = Uri.decode(f[8]);
        return t;
    }

    public Transaction makeFlipTransaction(String file, int currentPageNum, int pageCount, int totalTime) {
        this.step = 14;
        // A null file becomes "", so toString writes an empty field rather than the text "null".
        this.file = file == null ? "" : file;
        this.currentPageNum = currentPageNum;
        this.pageCount = pageCount;
        this.totalTime = totalTime;
        return this;
    }

    public Transaction makeSyncRequestTransaction() {
        this.step = 8;
        return this;
    }

    public int getStep() {
        return step;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getRgb() {
        return rgb;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTypePaint() {
        return typePaint;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public String toString() {
        // For example, step 1 at (0.25, 0.5) in colour -16777216 on page 0 with type 1 gives
        // "1,0.25,0.5,-16777216,0,1,0,0,". Encoding the file keeps any comma, semicolon or bar in
        // it from breaking the field and packet separators.
        return step + "," + x + "," + y + "," + rgb + "," + currentPageNum + "," + typePaint + ","
                + pageCount + "," + totalTime + "," + Uri.encode(file);
    }
}
