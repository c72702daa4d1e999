package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the table wrappers. A subclass names its table and converts its model to and from a
 * row; the helpers here run the queries through the shared SQLiteDatabase. Values always go in as
 * selection arguments or ContentValues, never into the SQL text. Rows are matched to items by the
 * "id" column that convertToContentValues writes; tables without it only get inserts.
 */
public abstract class Database<T> {

    private static final String ID = "id";

    protected Context context;
    protected SQLiteDatabase database;

    public Database(Context context, SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }

    public abstract ContentValues convertToContentValues(T item);

    public abstract T convertToDatabaseObject(Cursor cursor);

    public abstract String getTableName();

    public List<T> getAllItems() {
        return query(null, null, null, null);
    }

    public List<T> getAllItems(String orderBy) {
        return query(null, null, orderBy, null);
    }

    public List<T> getAllItems(String orderBy, int limit) {
        return query(null, null, orderBy, String.valueOf(limit));
    }

    /**
     * Rows whose column equals value. As in SQL, a null value equals no row, so the list is empty.
     */
    public List<T> getAllItemsBySelection(String value, String column) {
        return getAllItemsBySelection(value, column, null);
    }

    public List<T> getAllItemsBySelection(String value, String column, String orderBy) {
        if (value == null) {
            return new ArrayList<>();
        }
        return query(column + " =? ", new String[]{value}, orderBy, null);
    }

    /**
     * The selection holds one "?" for each argument, in order; orderBy may be null.
     */
    public List<T> getAllItemsByMultipleSelection(String[] selectionArgs, String selection, String orderBy) {
        return query(selection, selectionArgs, orderBy, null);
    }

    public int getItemCount(String value, String column) {
        return (int) DatabaseUtils.queryNumEntries(database, getTableName(), column + " =? ", new String[]{value});
    }

    public long insertItem(T item) {
        return database.insert(getTableName(), null, convertToContentValues(item));
    }

    /**
     * Replaces the row with the item's id, or inserts the item when there is no such row or it has
     * no id.
     */
    public void insertItemWithUpdate(T item) {
        ContentValues values = convertToContentValues(item);
        String id = values.getAsString(ID);
        if (id == null || database.update(getTableName(), values, ID + " =? ", new String[]{id}) == 0) {
            database.insert(getTableName(), null, values);
        }
    }

    /**
     * Each item replaces the row with its id or is added, all in one transaction.
     */
    public void insertItems(List<T> items) {
        database.beginTransaction();
        try {
            for (T item : items) {
                insertItemWithUpdate(item);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Adds every item as a new row, in one transaction.
     */
    public void insertItemsWithoutUpdateCheck(List<T> items) {
        database.beginTransaction();
        try {
            for (T item : items) {
                insertItem(item);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates the matching rows; with insertIfMissing, the values are inserted when no row
     * matched. Returns the number of rows updated.
     */
    public int updateItem(ContentValues values, String whereClause, String[] whereArgs, boolean insertIfMissing) {
        int rows = database.update(getTableName(), values, whereClause, whereArgs);
        if (rows == 0 && insertIfMissing) {
            database.insert(getTableName(), null, values);
        }
        return rows;
    }

    public int updateItems(ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(getTableName(), values, whereClause, whereArgs);
    }

    /**
     * With a null where clause, each item rewrites the row with its own id; otherwise each item is
     * written to the rows the clause matches.
     */
    public void updateItems(List<T> items, String whereClause, String[] whereArgs) {
        for (T item : items) {
            ContentValues values = convertToContentValues(item);
            if (whereClause == null) {
                database.update(getTableName(), values, ID + " =? ", new String[]{values.getAsString(ID)});
            } else {
                database.update(getTableName(), values, whereClause, whereArgs);
            }
        }
    }

    public int deleteItems(String whereClause, String[] whereArgs) {
        return database.delete(getTableName(), whereClause, whereArgs);
    }

    public void deleteAllItems() {
        database.delete(getTableName(), null, null);
    }

    private List<T> query(String selection, String[] selectionArgs, String orderBy, String limit) {
        List<T> items = new ArrayList<>();
        Cursor cursor = database.query(getTableName(), null, selection, selectionArgs, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                items.add(convertToDatabaseObject(cursor));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
