/*
 * Flattens a Transaction into one "transaction_table" row and rebuilds the nested object graph
 * from such a row. The nesting covers the provider message, the user, the status, and the provider
 * product with its transaction category and product. Amounts such as cost, fees, rebates and
 * revenue are written and read back as strings. Only the two converters agree on column names, so
 * a change in one must be mirrored in the other.
 */
package com.allatra.digipay.persistence.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import javax.inject.Inject;

import net.brineren.api.models.response.Product;
import net.brineren.api.models.response.ProviderMessage;
import net.brineren.api.models.response.ProviderProduct;
import net.brineren.api.models.response.Transaction;
import net.brineren.api.models.response.TransactionCategory;
import net.brineren.api.models.response.TransactionStatus;
import net.brineren.api.models.response.TransactionUser;

public class TransactionDatabase extends Database<Transaction> {

    @Inject
    public TransactionDatabase(Context context) {
        super(context, DatabaseHelper.getInstance(context).openDatabase());
    }

    @Override
    public ContentValues convertToContentValues(Transaction transaction) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", transaction.getId());
        contentValues.put("cost", transaction.getCost());
        contentValues.put("created_at", transaction.getCreated_at());
        contentValues.put("provider_refno", transaction.getProvider_refno());
        contentValues.put("convenience_fee", transaction.getConvenience_fee());
        contentValues.put("service_fee", transaction.getService_fee());
        contentValues.put("rebates", transaction.getRebates());
        // The provider message is split into two columns, message and code, and
        // convertToDatabaseObject joins them back into one ProviderMessage.
        contentValues.put("provider_message", transaction.getProvider_message().getMessage());
        contentValues.put("provider_code", transaction.getProvider_message().getCode());
        contentValues.put("computed_cost", transaction.getComputed_cost());
        contentValues.put("total_transaction_cost", transaction.getTotal_transaction_cost());
        contentValues.put("user_id", transaction.getUser().getId());
        contentValues.put("user_type", transaction.getUser().getType());
        contentValues.put("user_name", transaction.getUser().getName());
        contentValues.put("transaction_status_code", transaction.getTransaction_status().getCode());
        contentValues.put("transaction_status_name", transaction.getTransaction_status().getName());
        contentValues.put("transaction_status_description", transaction.getTransaction_status().getDescription());
        contentValues.put("provider_product_id", transaction.getProvider_product().getId());
        // Two separate column pairs come from the provider product: category_id and category_name
        // hold its root category id and name, while transaction_category_id and
        // transaction_category_name hold its transaction category.
        contentValues.put("category_id", transaction.getProvider_product().getProduct_category_root_id());
        contentValues.put("transaction_category_id", transaction.getProvider_product().getTransactionCategory().getId());
        contentValues.put("category_name", transaction.getProvider_product().getProduct_category_root_name());
        contentValues.put("transaction_category_name", transaction.getProvider_product().getTransactionCategory().getName());
        contentValues.put("product_id", transaction.getProvider_product().getProduct().getId());
        contentValues.put("product_name", transaction.getProvider_product().getProduct().getName());
        contentValues.put("product_sku", transaction.getProvider_product().getProduct().getSku());
        contentValues.put("revenue", transaction.getRevenue());

        return contentValues;
    }

    @Override
    public Transaction convertToDatabaseObject(Cursor cursor) {
        Transaction transaction = new Transaction();
        transaction.setId(cursor.getString(cursor.getColumnIndex("id")));
        transaction.setCost(cursor.getString(cursor.getColumnIndex("cost")));
        transaction.setCreated_at(cursor.getString(cursor.getColumnIndex("created_at")));
        transaction.setProvider_refno(cursor.getString(cursor.getColumnIndex("provider_refno")));
        transaction.setConvenience_fee(cursor.getString(cursor.getColumnIndex("convenience_fee")));
        transaction.setService_fee(cursor.getString(cursor.getColumnIndex("service_fee")));
        transaction.setRebates(cursor.getString(cursor.getColumnIndex("rebates")));
        ProviderMessage providerMessage = new ProviderMessage();
        providerMessage.setCode(cursor.getString(cursor.getColumnIndex("provider_code")));
        providerMessage.setMessage(cursor.getString(cursor.getColumnIndex("provider_message")));
        transaction.setProvider_message(providerMessage);
        transaction.setComputed_cost(cursor.getString(cursor.getColumnIndex("computed_cost")));
        transaction.setTotal_transaction_cost(cursor.getString(cursor.getColumnIndex("total_transaction_cost")));
        TransactionUser transactionUser = new TransactionUser();
        // The user id, provider product id, root category id and transaction category id are read
        // as ints, while the transaction id and product id are read as strings.
        transactionUser.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
        transactionUser.setType(cursor.getString(cursor.getColumnIndex("user_type")));
        transactionUser.setName(cursor.getString(cursor.getColumnIndex("user_name")));
        transaction.setUser(transactionUser);
        TransactionStatus transactionStatus = new TransactionStatus();
        transactionStatus.setCode(cursor.getString(cursor.getColumnIndex("transaction_status_code")));
        transactionStatus.setName(cursor.getString(cursor.getColumnIndex("transaction_status_name")));
        transactionStatus.setDescription(cursor.getString(cursor.getColumnIndex("transaction_status_description")));
        transaction.setTransaction_status(transactionStatus);
        // The transaction category is attached to the provider product, not to the transaction,
        // matching the place convertToContentValues took its id and name from.
        TransactionCategory transactionCategory = new TransactionCategory();
        transactionCategory.setId(cursor.getInt(cursor.getColumnIndex("transaction_category_id")));
        transactionCategory.setName(cursor.getString(cursor.getColumnIndex("transaction_category_name")));

        ProviderProduct providerProduct = new ProviderProduct();
        providerProduct.setId(cursor.getInt(cursor.getColumnIndex("provider_product_id")));
        providerProduct.setProduct_category_root_id(cursor.getInt(cursor.getColumnIndex("category_id")));
        providerProduct.setProduct_category_root_name(cursor.getString(cursor.getColumnIndex("category_name")));
        providerProduct.setTransactionCategory(transactionCategory);
        // The product sits inside the provider product and is rebuilt from the three product
        // columns: id, name and sku.
        Product product = new Product();
        product.setId(cursor.getString(cursor.getColumnIndex("product_id")));
        product.setName(cursor.getString(cursor.getColumnIndex("product_name")));
        product.setSku(cursor.getString(cursor.getColumnIndex("product_sku")));
        providerProduct.setProduct(product);
        transaction.setProvider_product(providerProduct);
        transaction.setRevenue(cursor.getString(cursor.getColumnIndex("revenue")));

        return transaction;
    }

    @Override
    public String getTableName() {
        return "transaction_table";
    }
}
