/*
 * Stores PushNotification objects in "push_notification_table". The text date is turned into epoch
 * milliseconds for the "date" column and formatted back to text on read with the same DATE_FORMAT
 * pattern. Lookup by id, insert and update go through the Database base class using this pair of
 * converters.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.format.DateFormat;

import com.allatra.digipay.persistence.model.PushNotification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class PushNotificationDatabase extends Database<PushNotification> {

    /**
     * Pattern shared by parsing in getTimeMillis and formatting on read: full month name,
     * two-digit day, four-digit year, 12-hour clock and AM/PM marker. It has no seconds field, so
     * any seconds are lost on the round trip.
     */
    public static final String DATE_FORMAT = "MMMM dd, yyyy hh:mm aa";

    @Inject
    public PushNotificationDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    /**
     * Returns 0 for a null date or for text that fails to parse; a parse failure is only printed.
     * Such a date is stored as 0 and reads back as the epoch instant written in DATE_FORMAT.
     */
    private long getTimeMillis(String date){
        Date dt = null;
        // A new formatter on each call means concurrent calls share no SimpleDateFormat state.
        // Month names are parsed in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        if (date == null) return 0L;

        try {

            dt = sdf.parse(date);
        }catch (ParseException e){
            e.printStackTrace();
        }

        if (dt != null){
            return dt.getTime();
        }

        return 0L;
    }

    /**
     * Returns the first notification for that id, or null when the lookup returns no rows.
     */
    public PushNotification getPushNotificationById(String id){
        List<PushNotification> notifications = getAllItemsBySelection(id, "id");

        if (notifications.size() > 0){
            return notifications.get(0);
        }

        return null;
    }

    public void insertPushNotification(PushNotification pushNotification){
        insertItemWithUpdate(pushNotification);
    }

    public void updatePushNotification(PushNotification pushNotification){
        updateItem(convertToContentValues(pushNotification),
                "id =? ",
                new String[]{pushNotification.getId()}, true);
    }

    @Override
    public ContentValues convertToContentValues(PushNotification item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", item.getId());
        // The column holds a long of milliseconds, not the text the object carries.
        contentValues.put("date", getTimeMillis(item.getDate()));
        contentValues.put("message", item.getMessage());
        contentValues.put("type", item.getType());
        contentValues.put("is_opened", item.isOpened() ? 1 : 0);
        contentValues.put("transaction_status", item.getTransactionStatus());

        return contentValues;
    }

    @Override
    public PushNotification convertToDatabaseObject(Cursor cursor) {
        PushNotification pushNotification = new PushNotification();
        pushNotification.setId(cursor.getString(cursor.getColumnIndex("id")));
        // Formats the stored milliseconds with Android's DateFormat in the device's default time
        // zone, giving text in the same shape getTimeMillis parses.
        pushNotification.setDate(DateFormat.format(DATE_FORMAT,
                new Date(cursor.getLong(cursor.getColumnIndex("date")))).toString());
        pushNotification.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        pushNotification.setOpened(cursor.getInt(cursor.getColumnIndex("is_opened")) == 1);
        pushNotification.setType(cursor.getInt(cursor.getColumnIndex("type")));
        pushNotification.setTransactionStatus(cursor.getString(cursor.getColumnIndex("transaction_status")));

        return pushNotification;
    }

    @Override
    public String getTableName() {
        return "push_notification_table";
    }
}
