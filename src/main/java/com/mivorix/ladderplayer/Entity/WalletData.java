/*
 * A mutable holder for one wallet summary made of seven String amounts. Nothing is parsed, checked
 * or given a default. A field that was never set reads back as null. Callers must convert the text
 * to numbers themselves before doing any arithmetic.
 */
package com.mivorix.ladderplayer.Entity;

public class WalletData {

    /**
     * Each amount is stored as the exact text its setter received, so signs and decimal places are
     * whatever the caller supplied.
     */
    private String pcoin;
    private String reward_coin;
    private String balance;
    private String accumulatedIncome;
    private String cumulativeReward;
    /**
     * The getter and setter names follow this field's spelling, so anything that looks the value
     * up by name must use it exactly as written.
     */
    private String withdrawalAcount;
    private String waitingAccount;

    public String getPcoin() {
        return pcoin;
    }

    public void setPcoin(String pcoin) {
        this.pcoin = pcoin;
    }

    public String getReward_coin() {
        return reward_coin;
    }

    public void setReward_coin(String reward_coin) {
        this.reward_coin = reward_coin;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAccumulatedIncome() {
        return accumulatedIncome;
    }

    public void setAccumulatedIncome(String accumulatedIncome) {
        this.accumulatedIncome = accumulatedIncome;
    }

    public String getCumulativeReward() {
        return cumulativeReward;
    }

    public void setCumulativeReward(String cumulativeReward) {
        this.cumulativeReward = cumulativeReward;
    }

    public String getWithdrawalAcount() {
        return withdrawalAcount;
    }

    public void setWithdrawalAcount(String withdrawalAcount) {
        this.withdrawalAcount = withdrawalAcount;
    }

    public String getWaitingAccount() {
        return waitingAccount;
    }

    public void setWaitingAccount(String waitingAccount) {
        this.waitingAccount = waitingAccount;
    }

}
