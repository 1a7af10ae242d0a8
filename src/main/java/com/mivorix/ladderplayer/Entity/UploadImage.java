/*
 * Holds one address string, null until setAddress is called.
 */
package com.mivorix.ladderplayer.Entity;

public class UploadImage {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
