/*
 * Pairs a provice string with a list of strings; an instance can only be built through the
 * two-argument constructor and later changed through setters.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class TestProvinceCity {

    private String provice;

    private List<String> mStringList;


    /**
     * Declaring this constructor removes the implicit no-argument one, so new TestProvinceCity()
     * does not compile.
     */
    public TestProvinceCity(String provice, List<String> stringList) {
        this.provice = provice;
        // Keeps the caller's list itself, so later edits made through either reference are shared.
        mStringList = stringList;
    }

    public String getProvice() {
        return provice;
    }

    public List<String> getStringList() {
        return mStringList;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public void setStringList(List<String> stringList) {
        mStringList = stringList;
    }
}
