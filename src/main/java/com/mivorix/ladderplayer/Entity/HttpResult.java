/*
 * Generic envelope pairing an errcode and errmsg with a payload of type T, so one class can carry
 * any response body.
 */
package com.mivorix.ladderplayer.Entity;

public class HttpResult<T> {

    private int errcode;
    private String errmsg;
    /**
     * Typed by T and null until setData runs; errcode defaults to 0 and errmsg to null in the same
     * way.
     */
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
