/*
 * Opens and versions the app's single SQLite file, digipay.sqlite, building its tables from the
 * SQL strings in DatabaseQuery. getInstance hands out one shared helper, and openDatabase lazily
 * opens a writable connection, which the per-table Database subclasses receive in their
 * constructors. That first open makes SQLiteOpenHelper call onCreate for a new file, which builds
 * the full current schema in one pass. For an older file it calls onUpgrade instead, which applies
 * in ascending order each step the stored version lacks.
 */
package com.allatra.digipay.persistence.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allatra.digipay.common.constant.SharedPrefManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DatabaseHelper extends SQLiteOpenHelper{

    private static final int DATABASE_VERSION = 1;
    /**
     * From here on each constant gates one step in onUpgrade, where a stored version below it
     * means that step still has to run. The highest, 11, is passed to SQLiteOpenHelper as the
     * current version.
     */
    private static final int DATABASE_TRANSACTION_VERSION = 2;
    private static final int DATABASE_PRODUCT_VERSION = 3;
    private static final int DATABASE_ROSCA_VERSION = 4;
    private static final int DATABASE_PRODUCT_CATEGORY_VERSION = 5;
    private static final int DATABASE_TRANSACTION_PAYLOAD_VERSION = 8;
    private static final int DATABASE_ELOAD_VERSION = 9;
    private static final int DATABASE_PUSH_NOTIFICATION_VERSION = 10;
    private static final int DATABASE_BANK_VERSION = 11;

    private static final String DATABASE_NAME = "digipay.sqlite";
    private Context context;

    private static DatabaseHelper sInstance;
    private final Object sync = new Object();
    /**
     * Connection handed out by openDatabase; it is null until the first open, during which
     * onCreate or onUpgrade also assign it.
     */
    private SQLiteDatabase db;

    /**
     * Get Instance of Database Helper to make DB accessible
     * without instantiating a lot of Helper class
     *
     * @param context - context where DB was called
     * @return instance of DB helper
     */
    public static synchronized DatabaseHelper getInstance(Context context){
        // The first caller's context wins, and later calls return the same helper. Taking the
        // application context keeps the singleton from holding on to whatever component asked
        // first.
        if (sInstance == null){
            sInstance = new DatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    public DatabaseHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_BANK_VERSION);
        this.context = context;
        db = null;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        db = sqLiteDatabase;

       db.execSQL(DatabaseQuery.CREATE_PUSH_NOTIFICATION_TABLE);
       db.execSQL(DatabaseQuery.CREATE_AGENT);
       db.execSQL(DatabaseQuery.CREATE_BRANCH);
       db.execSQL(DatabaseQuery.CREATE_ROSCA);
       db.execSQL(DatabaseQuery.CREATE_USER_ROSCA);
       createTransactionCreationQuery(db);
       db.execSQL(DatabaseQuery.CREATE_PAYLOAD_FIELD);
       db.execSQL(DatabaseQuery.CREATE_VALIDATION);
       db.execSQL(DatabaseQuery.CREATE_PRODUCT_CATEGORY);
       db.execSQL(DatabaseQuery.CREATE_STORE_ITEM);
       db.execSQL(DatabaseQuery.CREATE_BANK);

       initDatabaseCacheTime();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        db  = sqLiteDatabase;

        // Trace: stored version 1 runs every block in turn. Version 2 skips this one but drops and
        // rebuilds product_table in the next. Version 8 reaches only the eload and
        // push-notification column checks and the bank table.
        if (oldVersion < DATABASE_TRANSACTION_VERSION){
            createTransactionCreationQuery(sqLiteDatabase);
        }

        if (oldVersion < DATABASE_PRODUCT_VERSION){
            sqLiteDatabase.execSQL(DatabaseQuery.CREATE_PAYLOAD_FIELD);
            sqLiteDatabase.execSQL(DatabaseQuery.CREATE_VALIDATION);

            // At version 2 a product_table already exists, so it is dropped and rebuilt from the
            // current CREATE_PRODUCT, discarding its rows. At version 1 the table was just created
            // above and is kept.
            if (oldVersion >= DATABASE_TRANSACTION_VERSION){
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS product_table");
                sqLiteDatabase.execSQL(DatabaseQuery.CREATE_PRODUCT);
            }
        }

        if (oldVersion < DATABASE_ROSCA_VERSION){
           db.execSQL(DatabaseQuery.CREATE_ROSCA);
           db.execSQL(DatabaseQuery.CREATE_USER_ROSCA);
        }

        if (oldVersion < DATABASE_PRODUCT_CATEGORY_VERSION){
            db.execSQL(DatabaseQuery.CREATE_PRODUCT_CATEGORY);
            db.execSQL(DatabaseQuery.CREATE_STORE_ITEM);
        }

        // The column check keeps ALTER from failing on a duplicate column, because a
        // transaction_table made by CREATE_TRANSACTION earlier in this same upgrade already has
        // transaction_category_id.
        if (oldVersion < DATABASE_TRANSACTION_PAYLOAD_VERSION && !doesColumnExist(sqLiteDatabase, "transaction_table", "transaction_category_id")) {
            // execSQL runs one statement, so the two ALTERs are run one by one.
            for (String statement : DatabaseQuery.UPDATE_TRANSACTION.split(";")) {
                // The split yields exactly two statements, since String.split drops the empty
                // piece after the final semicolon.
                sqLiteDatabase.execSQL(statement);
            }
        }

        if (oldVersion < DATABASE_ELOAD_VERSION && !doesColumnExist(sqLiteDatabase, "product_table", "eload_category")) {
            sqLiteDatabase.execSQL(DatabaseQuery.UPDATE_PRODUCT_ELOAD);
        }

        if (oldVersion < DATABASE_PUSH_NOTIFICATION_VERSION && !doesColumnExist(sqLiteDatabase, "push_notification_table", "transaction_status")) {
            sqLiteDatabase.execSQL(DatabaseQuery.UPDATE_PUSH_NOTIFICATION);
        }

        if (oldVersion < DATABASE_BANK_VERSION) {
            sqLiteDatabase.execSQL(DatabaseQuery.CREATE_BANK);;
        }

    }

    /**
     * Runs only from onCreate, so a freshly built file, with an empty agent_table and
     * branch_table, also starts with a null agent/branch time in SharedPrefManager.
     */
    private void initDatabaseCacheTime(){
        SharedPrefManager sharedPrefManager = new SharedPrefManager(context);
        sharedPrefManager.setDatabaseAgentBranchTime(null);
    }

    private void createTransactionCreationQuery(SQLiteDatabase sqLiteDatabase){
        sqLiteDatabase.execSQL(DatabaseQuery.CREATE_TRANSACTION);
        sqLiteDatabase.execSQL(DatabaseQuery.CREATE_PRODUCT);
    }

    private boolean doesColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumnIndex);
                if (name.equals(columnName)) {
                    return true;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Returns the shared connection, opening it the first time or after it was closed. If opening
     * throws, the exception is printed and its message logged to Crashlytics, and the previous db
     * is returned, which is null if no open ever succeeded.
     */
    public SQLiteDatabase openDatabase() {
        try{
            synchronized(sync) {
                if (db == null || !db.isOpen()) {
                    db = getWritableDatabase();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
        return db;
    }


}
