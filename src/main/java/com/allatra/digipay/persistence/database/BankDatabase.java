/*
 * Maps Bank objects to and from rows of bank_table for Database<Bank>, writing and reading the
 * same three columns: name, description and code.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import javax.inject.Inject;

import net.brineren.api.models.response.Bank;

public class BankDatabase extends Database<Bank> {

    @Inject
    public BankDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(Bank bank) {
        final ContentValues values = new ContentValues();

        // No id or other key is written, so this mapping gives a bank row no identifier beyond
        // these three values.
        values.put("name", bank.getName());
        values.put("description" , bank.getDescription());
        values.put("code", bank.getCode());

        return values;
    }

    @Override
    public Bank convertToDatabaseObject(Cursor cursor) {
        final Bank bank = new Bank();

        // getColumnIndex returns -1 for a column the cursor lacks, so a query must include all
        // three names.
        bank.setName(cursor.getString(cursor.getColumnIndex("name")));
        bank.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        bank.setCode(cursor.getString(cursor.getColumnIndex("code")));

        return bank;
    }

    @Override
    public String getTableName() {
        return "bank_table";
    }
}
