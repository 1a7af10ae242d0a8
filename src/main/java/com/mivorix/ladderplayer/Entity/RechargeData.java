/*
 * Describes one recharge option: coin bounds, a ratio with an int state code, a reward and a
 * select flag.
 */
package com.mivorix.ladderplayer.Entity;

public class RechargeData {

    /**
     * The bounds and ratio are strings, so checking an amount against them needs parsing; as text,
     * "100" sorts before "20".
     */
    private String min_coin;
    private String max_coin;
    private String ratio;
    private int ratio_state;
    private String reward;
    /**
     * select defaults to false and changes only through setSelect.
     */
    private boolean select;

    public String getMin_coin() {
        return min_coin;
    }

    public String getMax_coin() {
        return max_coin;
    }

    public String getRatio() {
        return ratio;
    }

    public int getRatio_state() {
        return ratio_state;
    }

    public String getReward() {
        return reward;
    }

    public boolean isSelect() {
        return select;
    }

    public void setMin_coin(String min_coin) {
        this.min_coin = min_coin;
    }

    public void setMax_coin(String max_coin) {
        this.max_coin = max_coin;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRatio_state(int ratio_state) {
        this.ratio_state = ratio_state;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
