/*
 * Maps ProductV3 objects to and from rows of "product_table". It builds on the generic Database
 * base class, using a handle opened through DatabaseHelper's shared instance.
 * convertToContentValues flattens a product and its optional transaction category and root
 * category into flat columns, and convertToDatabaseObject rebuilds that nesting from a cursor row.
 * The lookups and the update pass column names to base-class methods, so a column renamed in one
 * converter must also be renamed in the other converter and in those lookups.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.ProductV3;
import net.brineren.api.models.response.TransactionProductCategory;
import net.brineren.api.models.response.philsmile.RootCategory;

public class ProductDatabase extends Database<ProductV3> {

    /**
     * Each instance receives its database handle once, at construction, and passes it to the base
     * class together with the context.
     */
    @Inject
    public ProductDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    /**
     * Returns the first item the base lookup gives for the "id" column, or null when that lookup
     * returns null or an empty list. If ids are duplicated, the later matches are ignored.
     */
    public ProductV3 getProductById(String id){
        List<ProductV3> items = getAllItemsBySelection(id, "id");

        if (items != null && items.size() > 0){
            return items.get(0);
        }

        return null;
    }


    /**
     * Passes "name ASC" as a third argument to the base lookup; by its SQL form this is an
     * ordering clause that sorts the category's products by name.
     */
    public List<ProductV3> getProductsByCategoryId(String id){
        return getAllItemsBySelection(id, "product_category_id", "name ASC");
    }

    /**
     * Rewrites every converted column, including nulls for an absent category, on the row whose id
     * matches. The id is bound to the "?" placeholder rather than spliced into the clause.
     */
    public void updateItem(ProductV3 item) {
        updateItem(convertToContentValues(item),
                "id =? ",
                new String[]{item.getId()}, true);
    }

    @Override
    public ContentValues convertToContentValues(ProductV3 product) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", product.getId());
        contentValues.put("sku", product.getSku());
        contentValues.put("name", product.getName());
        contentValues.put("product_category_id", product.getProduct_category_id());
        contentValues.put("credits", product.getCredits());
        // Booleans are stored as 1 or 0, and convertToDatabaseObject reads them back by comparing
        // the column with 1.
        contentValues.put("enabled", product.isEnabled() ? 1 : 0);
        contentValues.put("created_at", product.getCreated_at());
        contentValues.put("description", product.getDescription());
        contentValues.put("convenience_enabled", product.isConvenience_enabled() ? 1 : 0);
        contentValues.put("ancestor", product.getAncestor());
        contentValues.put("eload_category", product.getEload_category());

        // Category columns are put when the category exists and cleared when it does not. Root
        // columns are put only when the root exists as well.
        if (product.getProductCategory() != null) {
            contentValues.put("transaction_category_name", product.getProductCategory().getName());
            contentValues.put("transaction_category_id", product.getProductCategory().getId());

            // With a category but no root, the root columns are left out of the values entirely
            // rather than nulled as in the else branch.
            if (product.getProductCategory().getRootCategory() != null) {
                contentValues.put("root_category_name", product.getProductCategory().getRootCategory().getName());
                contentValues.put("root_category_id", product.getProductCategory().getRootCategory().getId());
            }
        } else {
            contentValues.putNull("transaction_category_name");
            contentValues.putNull("transaction_category_id");
            contentValues.putNull("root_category_name");
            contentValues.putNull("root_category_id");
        }

        return contentValues;
    }

    @Override
    public ProductV3 convertToDatabaseObject(Cursor cursor) {
        ProductV3 product = new ProductV3();
        product.setId(cursor.getString(cursor.getColumnIndex("id")));
        product.setSku(cursor.getString(cursor.getColumnIndex("sku")));
        product.setName(cursor.getString(cursor.getColumnIndex("name")));
        product.setProduct_category_id(cursor.getInt(cursor.getColumnIndex("product_category_id")));
        product.setCredits(cursor.getString(cursor.getColumnIndex("credits")));
        product.setEnabled(cursor.getInt(cursor.getColumnIndex("enabled")) == 1);
        product.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
        product.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        product.setConvenience_enabled(cursor.getInt(cursor.getColumnIndex("convenience_enabled")) == 1);
        product.setAncestor(cursor.getString(cursor.getColumnIndex("ancestor")));
        product.setEload_category(cursor.getString(cursor.getColumnIndex("eload_category")));


        String transactionName = cursor.getString(cursor.getColumnIndex("transaction_category_name"));
        // An empty category name is treated like a missing one, so such a product reads back with
        // no category even though its category id column was written.
        if (transactionName != null && !transactionName.isEmpty()) {
            TransactionProductCategory productCategory = new TransactionProductCategory();
            productCategory.setName(transactionName);
            productCategory.setId(cursor.getInt(cursor.getColumnIndex("transaction_category_id")));

            // A RootCategory is attached whenever a category is, even for a product saved without
            // a root. Its fields then come from whatever the root columns hold.
            RootCategory rootCategory = new RootCategory();
            rootCategory.setName(cursor.getString(cursor.getColumnIndex("root_category_name")));
            rootCategory.setId(cursor.getInt(cursor.getColumnIndex("root_category_id")));

            productCategory.setRootCategory(rootCategory);
            product.setProduct_category(productCategory);
        }



        return product;
    }

    @Override
    public String getTableName() {
        return "product_table";
    }
}
