/*
 * Maps RoscaUser objects to and from "rosca_user_table" rows made of two columns: the user id,
 * stored under "id", and the name. Reading rebuilds a RoscaUser from the same two columns, with
 * the id read as an int.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.allatra.digipay.persistence.model.RoscaUser;

import javax.inject.Inject;

public class RoscaUserDatabase extends Database<RoscaUser> {

    @Inject
    public RoscaUserDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(RoscaUser item) {
        ContentValues contentValues = new ContentValues();
        // The user id is written to the "id" column, so any base-class lookup or update by "id" on
        // this table matches user ids.
        contentValues.put("id", item.getUser_id());
        contentValues.put("name", item.getName());

        return contentValues;
    }

    @Override
    public RoscaUser convertToDatabaseObject(Cursor cursor) {
        RoscaUser roscaUser = new RoscaUser();
        roscaUser.setUser_id(cursor.getInt(cursor.getColumnIndex("id")));
        roscaUser.setName(cursor.getString(cursor.getColumnIndex("name")));

        return roscaUser;
    }

    @Override
    public String getTableName() {
        return "rosca_user_table";
    }
}
