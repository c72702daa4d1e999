/*
 * Stores product categories in product_category_table, copying each field to and from its column,
 * and offers two lookups that return one category. Like the other stores, it takes its connection
 * from the shared DatabaseHelper.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.models.response.ProductCategory;

public class ProductCategoryDatabase extends Database<ProductCategory>{

    @Inject
    public ProductCategoryDatabase(Context context){
        super(context,DatabaseHelper.getInstance(context).openDatabase());
    }

    /**
     * Returns the first matching row when several share an id, since the table does not make id
     * unique, and null when none match.
     */
    public ProductCategory getProductCategoryById(String id){
        List<ProductCategory> productCategories = getAllItemsBySelection(id, "id");
        if (productCategories.size() >0){
            return productCategories.get(0);
        }
        return null;
    }

    /**
     * Same first-match-or-null rule, keyed on the slug column.
     */
    public ProductCategory getProductCategoryBySlug(String slug){
        List<ProductCategory> productCategories = getAllItemsBySelection(slug, "slug");
        if (productCategories.size() >0){
            return productCategories.get(0);
        }
        return null;
    }

    @Override
    public ContentValues convertToContentValues(ProductCategory productCategory) {
        ContentValues contentValues = new ContentValues();
        // The id column has INTEGER affinity, so numeric id text such as "42" is stored as the
        // integer 42, and getString in the reader turns it back into "42".
        contentValues.put("id", productCategory.getId());
        contentValues.put("name", productCategory.getName());
        contentValues.put("description", productCategory.getDescription());
        contentValues.put("slug", productCategory.getSlug());
        contentValues.put("created_at", productCategory.getCreated_at());
        contentValues.put("parent_slug", productCategory.getParentSlug());
        return contentValues;
    }

    @Override
    public ProductCategory convertToDatabaseObject(Cursor cursor) {
        ProductCategory productCategory = new ProductCategory();
        productCategory.setId(cursor.getString(cursor.getColumnIndex("id")));
        productCategory.setName(cursor.getString(cursor.getColumnIndex("name")));
        productCategory.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        productCategory.setSlug(cursor.getString(cursor.getColumnIndex("slug")));
        productCategory.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
        productCategory.setParentSlug(cursor.getString(cursor.getColumnIndex("parent_slug")));
        return productCategory;
    }

    @Override
    public String getTableName() {
        return "product_category_table";
    }
}
