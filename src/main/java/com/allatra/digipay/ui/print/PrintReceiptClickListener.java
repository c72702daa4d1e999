/*
 * Keeps every value a receipt needs, fixed when the listener is created, and on each click passes
 * them with the clicked view to the static PrintActivity.printReceipt. Repeated clicks therefore
 * print the same values. The TransactionPayload is held by reference, so changes made to that
 * object later do show up in the next print.
 */
package com.allatra.digipay.ui.print;

import android.view.View;

import net.brineren.api.models.response.TransactionPayload;

/**
 * Prints the receipt shown by PrintActivity when its print button is clicked.
 */
public class PrintReceiptClickListener implements View.OnClickListener {
    /**
     * Passed on as the first argument of printReceipt on each click.
     */
    private final PrintActivity printActivity;
    private final String userName;
    private final String category;
    private final String provider;
    private final TransactionPayload transactionPayload;
    private final String refNum;
    private final String lineOne;
    private final String cost;
    private final String serviceFee;
    private final String convenienceFee;
    private final String totalCost;
    private final String date;

    /**
     * The parameter order matches printReceipt's argument order; most are Strings, so two swapped
     * arguments still compile and print in the wrong place.
     */
    public PrintReceiptClickListener(PrintActivity printActivity, String userName, String category, String provider,
                                     TransactionPayload transactionPayload, String refNum, String lineOne, String cost,
                                     String serviceFee, String convenienceFee, String totalCost, String date) {
        this.printActivity = printActivity;
        this.userName = userName;
        this.category = category;
        this.provider = provider;
        this.transactionPayload = transactionPayload;
        this.refNum = refNum;
        this.lineOne = lineOne;
        this.cost = cost;
        this.serviceFee = serviceFee;
        this.convenienceFee = convenienceFee;
        this.totalCost = totalCost;
        this.date = date;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed on as the last argument, after the receipt values.
        PrintActivity.printReceipt(printActivity, userName, category, provider, transactionPayload, refNum, lineOne,
                cost, serviceFee, convenienceFee, totalCost, date, view);
    }
}
