/*
 * Callbacks the wallet ledger presenter uses to deliver a loaded ledger or a load failure.
 */
package com.allatra.digipay.ui.sales_data.wallet_ledger;

import com.allatra.digipay.common.base.BaseView;

import net.brineren.api.models.response.Ledger;

public interface WalletLedgerView extends BaseView {
    void setData(Ledger ledger);
    void processError(Throwable e);
}
