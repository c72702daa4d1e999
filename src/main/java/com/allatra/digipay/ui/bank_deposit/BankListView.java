/*
 * Callbacks a bank-list screen implements to receive either a load failure to report or the
 * fetched bank info to display.
 */
package com.allatra.digipay.ui.bank_deposit;

import com.allatra.digipay.common.base.BaseView;

import net.brineren.api.models.response.BankInfo;

public interface BankListView extends BaseView {
  void processError(Throwable error);
  void displayBanks(BankInfo payload);
}
