/*
 * Maps TransactionPayloadField objects to and from "transaction_payload_field_table" rows. Exactly
 * four text columns are used: key, value, label and the transaction id. Each is written from its
 * getter and read back with getString, so values round-trip unchanged as text.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import javax.inject.Inject;

import net.brineren.api.models.response.TransactionPayloadField;

public class TransactionPayloadFieldDatabase extends Database<TransactionPayloadField> {
    @Inject
    public TransactionPayloadFieldDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(TransactionPayloadField item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", item.getKey());
        contentValues.put("value", item.getValue());
        contentValues.put("label", item.getLabel());
        // The transaction id is the only column here shared with a TransactionDatabase row, so it
        // is what ties a field to a transaction.
        contentValues.put("transaction_id", item.getTransactionId());

        return contentValues;
    }

    @Override
    public TransactionPayloadField convertToDatabaseObject(Cursor cursor) {
        TransactionPayloadField item = new TransactionPayloadField();
        item.setValue(cursor.getString(cursor.getColumnIndex("value")));
        item.setKey(cursor.getString(cursor.getColumnIndex("key")));
        item.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        item.setTransactionId(cursor.getString(cursor.getColumnIndex("transaction_id")));

        return item;
    }

    @Override
    public String getTableName() {
        return "transaction_payload_field_table";
    }
}
