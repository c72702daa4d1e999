/*
 * Maps Validations objects to and from rows of validation_table through the generic Database base
 * class, which receives an open database from the DatabaseHelper singleton. Both converters use
 * the same five column names, so renaming a column means changing both. The lookup by payload
 * field id reuses the base class's selection query and keeps one row.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.request.Validations;

public class ValidationDatabase extends Database<Validations> {
    @Inject
    public ValidationDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    /**
     * Returns null both when the query yields null and when it yields an empty list; if several
     * rows share the id, only the first in the returned order is used.
     */
    public Validations getValidationByPayloadFieldId(String payloadFieldId) {
        List<Validations> items = getAllItemsBySelection(payloadFieldId, "payload_field_id");
        if (items != null && items.size() > 0)
            return items.get(0);
        return null;
    }

    @Override
    public ContentValues convertToContentValues(Validations object) {
        ContentValues cv = new ContentValues();
        cv.put("max", object.getMax());
        cv.put("min", object.getMin());
        cv.put("input_type", object.getInput_type());
        cv.put("payload_field_id", object.getPayloadFieldId());
        // SQLite has no boolean column type, so true is written as 1 and false as 0.
        cv.put("space_allowed", object.isSpaceAllowed() ? 1 : 0);
        return cv;
    }

    @Override
    public Validations convertToDatabaseObject(Cursor cursor) {
        Validations validations = new Validations();
        validations.setMax(cursor.getInt(cursor.getColumnIndex("max")));
        validations.setMin(cursor.getInt(cursor.getColumnIndex("min")));
        validations.setPayloadFieldId(cursor.getString(cursor.getColumnIndex("payload_field_id")));
        validations.setInputType(cursor.getString(cursor.getColumnIndex("input_type")));
        // Only a stored 1 reads back as true; 0 or any other integer reads as false.
        validations.setSpaceAllowed(cursor.getInt(cursor.getColumnIndex("space_allowed")) == 1);
        return validations;
    }

    @Override
    public String getTableName() {
        return "validation_table";
    }
}
