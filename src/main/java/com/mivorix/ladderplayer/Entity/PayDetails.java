/*
 * Plain holder for five strings: type, data, time, price and img.
 */
package com.mivorix.ladderplayer.Entity;

public class PayDetails {

    private String type;
    private String data;
    private String time;
    /**
     * price is text, not a number, so parse it before doing arithmetic; "9.5" + "1" concatenates
     * to "9.51".
     */
    private String price;
    private String img;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
