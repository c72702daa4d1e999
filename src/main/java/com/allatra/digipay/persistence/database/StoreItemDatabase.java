package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.allatra.digipay.ui.store.StoreItem;

import javax.inject.Inject;

/**
 * Maps the store tiles to rows of store_item_table. The id column holds the category slug, or
 * "-99" for the SIM toolkit tile; icon holds the drawable resource id.
 */
public class StoreItemDatabase extends Database<StoreItem> {

    @Inject
    public StoreItemDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(StoreItem item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", item.getId());
        contentValues.put("title", item.getTitle());
        contentValues.put("icon", item.getIcon());

        return contentValues;
    }

    @Override
    public StoreItem convertToDatabaseObject(Cursor cursor) {
        StoreItem storeItem = new StoreItem();
        storeItem.setId(cursor.getString(cursor.getColumnIndex("id")));
        storeItem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        storeItem.setIcon(cursor.getInt(cursor.getColumnIndex("icon")));

        return storeItem;
    }

    @Override
    public String getTableName() {
        return "store_item_table";
    }
}
