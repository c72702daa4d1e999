/*
 * Maps Rosca objects to and from "rosca_table" rows, with the rosca id stored in the "id" column.
 * Member counts are read as ints. Payout is read with getDouble, while contribution is read as
 * text and parsed with Double.parseDouble.
 */
package com.allatra.digipay.persistence.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.allatra.digipay.persistence.model.Rosca;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class RoscaDatabase extends Database<Rosca> {
    private static final String DATE_FORMAT = "MMMM dd, yyyy hh:mm aa";
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    @Inject
    public RoscaDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(Rosca item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", item.getRosca_id());
        // The creation date is stored and read as text with no conversion, unlike the millisecond
        // dates in the notification table.
        contentValues.put("date_created", item.getDateCreated());
        contentValues.put("current_member_count", item.getCurrentMemberCount());
        contentValues.put("max_member_count", item.getMaxMemberCount());
        contentValues.put("payout", item.getPayout());
        contentValues.put("contribution", item.getContribution());

        return contentValues;
    }

    @Override
    public Rosca convertToDatabaseObject(Cursor cursor) {
        Rosca rosca = new Rosca();
        rosca.setRosca_id(cursor.getInt(cursor.getColumnIndex("id")));
        rosca.setDateCreated(cursor.getString(cursor.getColumnIndex("date_created")));
        rosca.setCurrentMemberCount(cursor.getInt(cursor.getColumnIndex("current_member_count")));
        rosca.setMaxMemberCount(cursor.getInt(cursor.getColumnIndex("max_member_count")));
        rosca.setPayout(cursor.getDouble(cursor.getColumnIndex("payout")));
        // Column text that is not a valid number makes parseDouble throw NumberFormatException out
        // of this method. For example, text "150.50" reads back as 150.5.
        rosca.setContribution(Double.parseDouble(cursor.getString(cursor.getColumnIndex("contribution"))));

        return rosca;
    }

    @Override
    public String getTableName() {
        return "rosca_table";
    }
}
