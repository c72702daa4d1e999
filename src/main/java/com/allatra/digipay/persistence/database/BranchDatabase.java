/*
 * Maps Branch objects to and from rows of branch_table for Database<Branch> and adds a lookup by
 * branch ID through the inherited getAllItemsBySelection. convertToContentValues and
 * convertToDatabaseObject use the same seven column names.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.Branch;

public class BranchDatabase extends Database<Branch> {

    @Inject
    public BranchDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(Branch object) {
        ContentValues values = new ContentValues();

        values.put("id", object.getId());
        values.put("email", object.getEmail());
        values.put("merchant_id" , object.getMerchant_id());
        values.put("name", object.getName());
        values.put("contact_number", object.getContact_number());
        // Stored as 1 or 0 because SQLite has no boolean type; reading compares with 1, so any
        // other value reads as false.
        values.put("is_banned", object.isBanned() ? 1 : 0);
        values.put("balance", object.getBalance());

        return values;
    }

    @Override
    public Branch convertToDatabaseObject(Cursor cursor) {
        Branch branch = new Branch();

        branch.setId(cursor.getString(cursor.getColumnIndex("id")));
        branch.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        // Unlike the string id, merchant_id is read back with getLong, so it must be stored as an
        // integer value.
        branch.setMerchant_id(cursor.getLong(cursor.getColumnIndex("merchant_id")));
        branch.setName(cursor.getString(cursor.getColumnIndex("name")));
        branch.setContact_number(cursor.getString(cursor.getColumnIndex("contact_number")));
        branch.setBanned(cursor.getInt(cursor.getColumnIndex("is_banned")) == 1);
        branch.setBalance(cursor.getDouble(cursor.getColumnIndex("balance")));

        return branch;
    }

    @Override
    public String getTableName() {
        return "branch_table";
    }

    public Branch getBranchById(String branch_id) {
        List<Branch> branches = getAllItemsBySelection(branch_id, "id");

        // A null list as well as an empty one yields null; with duplicate IDs the first listed row
        // is returned.
        if(branches != null && !branches.isEmpty()) {
            return branches.get(0);
        }

        return null;
    }


}
