/*
 * The amount screen's presenter drives this contract: it delivers the category's products through
 * getGatewayList and the fetched limits through getAmount, and reports failures through
 * processError.
 */
package com.allatra.digipay.ui.bank_deposit;

import com.allatra.digipay.common.base.BaseView;

import java.util.List;

import net.brineren.api.models.response.LimitService;
import net.brineren.api.models.response.ProductV3;

public interface BankDepositView extends BaseView {
    void processError(Throwable e);
    void getGatewayList(List<ProductV3> productV3List);
    void getAmount(LimitService limitService);
    void closeActivity();
}
