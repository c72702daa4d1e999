/*
 * SQL strings that define the local schema. CREATE statements serve DatabaseHelper.onCreate and
 * onUpgrade, and ALTER statements add columns to tables made by older schema versions. These are
 * plain constants; nothing here runs SQL.
 */
package com.allatra.digipay.persistence.database;

public class DatabaseQuery {

    /**
     * Most tables key rows on a local AUTOINCREMENT _id and keep id as an ordinary column without
     * a UNIQUE constraint, so the same id can be stored more than once.
     */
    public static final String CREATE_ROSCA = "CREATE TABLE rosca_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, date_created TEXT, current_member_count" +
            " INTEGER, max_member_count INTEGER, payout TEXT, contribution TEXT, user_id INTEGER );";

    public static final String CREATE_USER_ROSCA = "CREATE TABLE rosca_user_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT ); ";

    public static final String CREATE_STORE_ITEM = "CREATE TABLE store_item_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, title TEXT, icon INTEGER ); ";

    public static final String CREATE_PUSH_NOTIFICATION_TABLE = "CREATE TABLE push_notification_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, message TEXT, date INTEGER, type INTEGER, transaction_id INTEGER, transaction_status TEXT, is_opened INTEGER );";

    /**
     * bank_table is the one table here with no _id column, so its rows have only SQLite's implicit
     * rowid.
     */
    public static final String CREATE_BANK = "CREATE TABLE bank_table(name TEXT, description TEXT, code TEXT );";
    public static final String CREATE_AGENT = "CREATE TABLE agent_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, branch_id TEXT, email TEXT, name TEXT, contact_number TEXT, is_banned INTEGER, " +
            "distributor_code TEXT, agent_slug TEXT, user_id TEXT, uuid TEXT, agent_role_id TEXT, balance REAL );";
    public static final String CREATE_BRANCH = "CREATE TABLE branch_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, email TEXT, merchant_id INTEGER, name TEXT, contact_number TEXT, is_banned INTEGER, " +
            "balance REAL );";
    public static final String CREATE_TRANSACTION_PAYLOAD_FIELD = "CREATE TABLE transaction_payload_field_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, transaction_id TEXT, key TEXT, label TEXT, " +
            "value TEXT );";
    /**
     * PayloadFieldDatabase stores section and required as 0/1 and writes options as JSON object
     * text. Rows are tied to a product through product_id.
     */
    public static final String CREATE_PAYLOAD_FIELD = "CREATE TABLE payload_field_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, data_type TEXT, layout TEXT, key TEXT, label TEXT, hint TEXT, " +
            "section INTEGER, section_id INTEGER, default_value TEXT, required INTEGER, info TEXT, product_id TEXT, id TEXT, options TEXT );";
    public static final String CREATE_VALIDATION =  "CREATE TABLE validation_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, min INTEGER, max INTEGER, input_type TEXT, space_allowed INTEGER, " +
            "payload_field_id TEXT );";
    /**
     * transaction_category_id and transaction_category_name are also what UPDATE_TRANSACTION adds,
     * so onUpgrade checks for the first before running it.
     */
    public static final String CREATE_TRANSACTION =  "CREATE TABLE transaction_table(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, cost TEXT, created_at TEXT, provider_refno TEXT, convenience_fee TEXT, " +
            "service_fee TEXT, rebates TEXT, revenue TEXT, provider_message TEXT, provider_code TEXT, computed_cost TEXT, total_transaction_cost TEXT, user_id INTEGER, user_name TEXT, user_type TEXT, " +
            "product_id TEXT, product_name TEXT, product_sku TEXT, category_id TEXT, transaction_category_id TEXT, category_name TEXT, transaction_category_name TEXT, " +
            "transaction_status_code TEXT, transaction_status_name TEXT, transaction_status_description TEXT, provider_product_id INTEGER );";

    /**
     * The only CREATE here with IF NOT EXISTS, so it does not fail when product_table is already
     * present; plain CREATE TABLE strings throw in that case. eload_category is also what
     * UPDATE_PRODUCT_ELOAD adds.
     */
    public static final String CREATE_PRODUCT = "CREATE TABLE IF NOT EXISTS product_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, sku TEXT, product_category_id INTEGER," +
            " credits TEXT, enabled INTEGER, created_at TEXT, description TEXT, transaction_category_id INTEGER, transaction_category_name TEXT, root_category_id INTEGER, root_category_name TEXT, " +
            "convenience_enabled INTEGER, ancestor TEXT, eload_category TEXT, name TEXT );";

    public static final String CREATE_PRODUCT_CATEGORY = "CREATE TABLE product_category_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, description TEXT, slug TEXT, parent_slug TEXT, " +
            "created_at TEXT, name TEXT ); ";

    /**
     * Eleven ALTER statements joined by semicolons in one string, each adding a product_table
     * column that CREATE_PRODUCT already defines.
     */
    public static final String UPDATE_PRODUCT = "ALTER TABLE product_table ADD COLUMN product_category_id INTEGER;" +
            " ALTER TABLE product_table ADD COLUMN credits TEXT; ALTER TABLE product_table ADD COLUMN enabled INTEGER; ALTER TABLE product_table ADD COLUMN created_at TEXT; ALTER TABLE product_table " +
            "ADD COLUMN description TEXT; ALTER TABLE product_table ADD COLUMN convenience_enabled INTEGER; ALTER TABLE product_table ADD COLUMN transaction_category_name TEXT; ALTER TABLE " +
            "product_table ADD COLUMN transaction_category_id INTEGER; ALTER TABLE product_table ADD COLUMN root_category_name TEXT; ALTER TABLE product_table ADD COLUMN id TEXT; " +
            "ALTER TABLE product_table ADD COLUMN root_category_id INTEGER;";

    /**
     * Two ALTER statements in one string; onUpgrade splits it on ";" and runs each piece.
     */
    public static final String UPDATE_TRANSACTION = "ALTER TABLE transaction_table ADD COLUMN transaction_category_id TEXT; ALTER TABLE transaction_table " +
            "ADD COLUMN transaction_category_name TEXT;";

    /**
     * Single-statement ALTERs, run by onUpgrade only after confirming the column is absent,
     * because SQLite rejects adding a column that already exists.
     */
    public static final String UPDATE_PRODUCT_ELOAD = "ALTER TABLE product_table ADD COLUMN eload_category TEXT;";

    public static final String UPDATE_PUSH_NOTIFICATION = "ALTER TABLE push_notification_table ADD COLUMN transaction_status TEXT;";
}
