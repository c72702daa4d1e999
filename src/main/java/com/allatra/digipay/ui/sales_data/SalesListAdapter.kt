/*
 * Feeds a list of transactions into a RecyclerView of sales rows. Each row is a
 * SalesDataViewHolder whose button clicks are forwarded through the adapter's current
 * onActionClicked. onBindViewHolder shows a row's date only where that row starts a new date
 * group.
 */
package com.allatra.digipay.ui.sales_data

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.allatra.digipay.R

import net.brineren.api.models.response.Transaction

class SalesListAdapter(private val host: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(host)

    private var onActionClicked: ((Transaction, Int) -> Unit)? = null

    var items: List<Transaction> = listOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

    private fun createSalesDataViewHolder(parent: ViewGroup) : SalesDataViewHolder
            = SalesDataViewHolder(layoutInflater.inflate(R.layout.item_sales_data, parent, false), {
        transaction, i -> onActionClicked?.invoke(transaction, i)
    })

    fun appendData(list: List<Transaction>) {
        val currentSize = items.size
        items += list
        // New rows start at the old size: with 3 items and 2 appended, positions 3 and 4 are
        // reported inserted.
        notifyItemRangeInserted(currentSize, list.size)
    }

    override fun getItemCount(): Int = items.size

    fun setOnActionClicked(onActionClicked: ((Transaction, Int) -> Unit)?) {
        this.onActionClicked = onActionClicked
    }

    fun getOnActionClicked(): ((Transaction, Int) -> Unit)? = onActionClicked

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createSalesDataViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val previousTransaction = if (position > 0) items[position - 1] else null

        // && binds tighter than ||, so with display dates A, A, B the date shows at positions 0
        // and 2 only.
        val isDateVisible = position == 0 || previousTransaction != null
                && items[position].displayDate != previousTransaction.displayDate

        (holder as SalesDataViewHolder).bind(items[position], isDateVisible)
    }

}
