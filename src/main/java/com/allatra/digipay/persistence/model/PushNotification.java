/*
 * Notification record kept as a DatabaseObject: message, date and transaction status as strings,
 * an int type, an opened flag and an attached Transaction. The accessors store and return values
 * unchanged, with no validation or conversion.
 */
package com.allatra.digipay.persistence.model;

import net.brineren.api.models.response.DatabaseObject;
import net.brineren.api.models.response.Transaction;

public class PushNotification extends DatabaseObject {

    private String message;
    /**
     * Kept as text; it is never parsed or format-checked here.
     */
    private String date;
    private String transactionStatus;
    /**
     * Defaults to 0 when never set; no named values for it appear in this class.
     */
    private int type;
    /**
     * Starts false for every new object; setOpened is the only way it changes.
     */
    private boolean isOpened = false;
    private Transaction transaction;

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public int getType() {
        return type;
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

}
