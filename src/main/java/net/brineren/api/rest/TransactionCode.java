package net.brineren.api.rest;

/**
 * Numeric result codes for transactions.
 */
public class TransactionCode {
    /**
     * Success: 0
     */
    public static final int SUCCESS = 0;

    /**
     * Insufficient fund: 1
     */
    public static final int INSUFFICIENT_FUND = 1;

    /**
     * Service Provider Down : 2
     */
    public static final int SERVICE_PROVIDER_DOWN = 2;

    /**
     * Invalid API Key : 3
     */
    public static final int INVALID_API_KEY = 3;
    /**
     * System Error : 4
     */
    public static final int SYSTEM_ERROR = 4;

    /**
     * Invalid Account ID
     */
    public static final int INVALID_ACCOUNT_ID = 5;
    /**
     * Invalid Product Code
     */
    public static final int INVALID_PRODUCT_CODE = 6;
    /**
     * Invalid SKU Payload
     */
    public static final int INVALID_SKU_PAYLOAD = 7;
    /**
     * Invalid Amount
     */
    public static final int INVALID_AMOUNT = 8;
    /**
     * Not Found
     */
    public static final int NOT_FOUND = 9;
    /**
     * Incomplete Transaction
     */
    public static final int INCOMPLETE_TRANSACTION = 10;
    /**
     * Client correlator should always be unique
     */
    public static final int CLIENT_CORRELATOR_DUPLICATE = 11;

    /**
     * No constants exist for 12 or 13. Two codes, 14 and 15, are both named pending, so a pending
     * check must test both.
     */
    public static final int PENDING_14 = 14;
    public static final int PENDING = 15;
}
