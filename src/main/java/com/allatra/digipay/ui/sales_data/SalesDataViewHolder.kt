/*
 * Shows one sales transaction as a list row: bind copies the transaction's id, names and amounts
 * into the row's text views, formatting each amount with toFixed, and keeps the transaction. The
 * print, SMS and email buttons all route to onActionClick. It hands the kept transaction and the
 * clicked view's id to the optional callback, so the receiver tells the three actions apart by
 * view id.
 */
package com.allatra.digipay.ui.sales_data

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.allatra.digipay.R
import com.allatra.digipay.util.toFixed
import com.allatra.digipay.util.visibleIf

import net.brineren.api.models.response.Transaction

class SalesDataViewHolder(itemView: View,
                          private val onActionClicked: ((Transaction, Int) -> Unit)? = null) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind, so a click reports the transaction the row currently shows rather than one from
     * an earlier bind.
     */
    private var transaction: Transaction? = null

    private val date = itemView.findViewById<TextView>(R.id.date)
    private val id = itemView.findViewById<TextView>(R.id.productIdValue)
    private val productName = itemView.findViewById<TextView>(R.id.productName)
    private val businessName = itemView.findViewById<TextView>(R.id.businessNameValue)
    private val cost = itemView.findViewById<TextView>(R.id.costValue)
    private val convenienceFee = itemView.findViewById<TextView>(R.id.convenienceFeeValue)
    private val systemCharge = itemView.findViewById<TextView>(R.id.systemChargeValue)
    private val totalCost  = itemView.findViewById<TextView>(R.id.totalCostValue)
    private val rebates = itemView.findViewById<TextView>(R.id.rebatesValue)
    private val print = itemView.findViewById<View>(R.id.printerButton)
    private val sms = itemView.findViewById<View>(R.id.smsButton)
    private val email = itemView.findViewById<View>(R.id.emailButton)

    /**
     * Does nothing before the first bind or when no callback was passed to the constructor.
     */
    private fun onActionClick(v: View) {
        if (transaction != null && onActionClicked != null) {
            onActionClicked.invoke(transaction!!, v.id)
        }
    }

    fun bind(transaction: Transaction, isDateVisible: Boolean = false) {
        this.transaction = transaction
        id.text = transaction.id
        productName.text = transaction.provider_product.product.name
        businessName.text = transaction.user.agent.businessInfo.name
        cost.text = transaction.cost.toFixed()
        convenienceFee.text = transaction.convenience_fee.toFixed()
        systemCharge.text = transaction.service_fee.toFixed()
        totalCost.text = transaction.total_transaction_cost.toFixed()
        rebates.text = transaction.rebates.toFixed()
        date.text = transaction.displayDate
        // When false the date is set to GONE, so the row takes no space for it.
        date.visibleIf(isDateVisible)

        print.setOnClickListener(::onActionClick)
        sms.setOnClickListener(::onActionClick)
        email.setOnClickListener(::onActionClick)
    }
}
