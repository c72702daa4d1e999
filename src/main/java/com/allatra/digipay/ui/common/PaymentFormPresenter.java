package com.allatra.digipay.ui.common;

import android.annotation.SuppressLint;

import com.allatra.digipay.common.ApiErrorHandler;
import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.persistence.model.EPinsTransactionItem;
import com.allatra.digipay.persistence.model.MobileInsuranceTransactionItem;
import com.allatra.digipay.persistence.model.PryceTransactionItem;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.response.DigiPadalaValidationResponse;
import net.brineren.api.models.response.ParentProduct;
import net.brineren.api.models.response.PayloadFieldV3;
import net.brineren.api.models.response.PayloadV3;
import net.brineren.api.models.response.ProductV3;
import net.brineren.api.models.response.PryceProduct;
import net.brineren.api.models.response.WarrantyDetails;
import net.brineren.api.rest.ApiService;

import okhttp3.RequestBody;

public class PaymentFormPresenter<V extends PaymentFormView> extends MvpBasePresenter<V> {
    public static final String EMOJI_UNICODE = "[^\\u0000-\\u00FF]";

    protected ProductV3 product;
    protected DigipayAccountManager accountManager;
    private DigipayComponent digipayComponent;
    protected ParentProduct parentProduct;
    private ApiService apiService;
    private String categorySlug;
    private static final String EVENT_SOURCE = "Payment Form";

    @Inject
    public PaymentFormPresenter(ProductV3 product, DigipayAccountManager accountManager, DigipayComponent digipayComponent, ApiService apiService) {
        this.product = product;
        this.accountManager = accountManager;
        this.digipayComponent = digipayComponent;
        this.apiService = apiService;
        this.categorySlug = digipayComponent.getProductCategoryDatabase().getProductCategoryById(product.getProduct_category_id() + "").getSlug();
    }

    public Single<WarrantyDetails> computeWarrantyPrice(String category, String isNew, String price) {
        return apiService.getWarrantyDetails(category, isNew, price);
    }

    private void checkBalance(String cost) {
        if (Float.parseFloat(accountManager.getUser().getBalance()) < Float.parseFloat(cost)) {
            // balance is not enough
            if (!accountManager.getUser().getInfo().isFinanced() && !parentProduct.getSku().equalsIgnoreCase("DIGIPADALA_CLAIM")) {
                getView().showError("Insufficient balance",false);
            }
        }
    }

    public void createTransactionItem(String cost, String processingCost,List<PayloadValue> mList) {
        ((PaymentFormView)getView()).customDialog();
        checkBalance(cost);
        for (PayloadValue payloadValue: mList) {
            if (payloadValue.getKey() != null && payloadValue.getKey().contains("remarks")) {
                payloadValue.setValue(payloadValue.getValue().replaceAll(EMOJI_UNICODE, ""));
            }
        }
        TransactionItem transactionItem = new TransactionItem();
        transactionItem.setCost(cost);
        transactionItem.setConvenienceFee(processingCost);
        transactionItem.setParentProduct(parentProduct);
        transactionItem.setPayloadValueList(mList);
        getView().toPaymentSubForm(transactionItem);
    }

    public Single<DigiPadalaValidationResponse> validateRemittance(RequestBody body) {
        return apiService.validateRemittance(body);
    }

    public void createTransactionItem(String cost, String pin, String serialNumber, String convenienceFee, boolean isPayByPoints) {
        checkBalance(cost);
        EPinsTransactionItem transactionItem = new EPinsTransactionItem(pin, parentProduct, cost, serialNumber, null);
        transactionItem.setUseAccountId(isPayByPoints);
        transactionItem.setConvenienceFee(convenienceFee);
        this.getView().toPaymentSubForm(transactionItem);
    }

    public void createPryceTransactionItem(PryceProduct pryceProduct) {
        PryceTransactionItem pryceTransactionItem = new PryceTransactionItem();
        pryceTransactionItem.setPryceProductData(pryceProduct.getPryceProductData());
        pryceTransactionItem.setParentProduct(parentProduct);
        pryceTransactionItem.setConvenienceFee("0");
        pryceTransactionItem.setCost(pryceProduct.getPryceProductData().getAmount());
        pryceTransactionItem.setExistingCustomerId(pryceProduct.getPryceProductData().getCustomer_id());
        this.getView().toPaymentSubForm(pryceTransactionItem);
    }

    public void createMobileMoneyTransaction(String cost, String mobileNumber, String serialNumber, String message, String dayToSend, String addToAddressBook, String processingCoast, String convenienceFee) {
        checkBalance(cost);
        if (!parentProduct.getName().toLowerCase().contains("smart money") && !parentProduct.getId().equals("126")) {
            mobileNumber = "0" + mobileNumber;
        }

        TransactionItem transactionItem = new TransactionItem(mobileNumber, parentProduct, cost, serialNumber, null, message, dayToSend, addToAddressBook, processingCoast);
        transactionItem.setConvenienceFee(convenienceFee);
        this.getView().toPaymentSubForm(transactionItem);
    }

    public void createAmtrustTransaction(String cost, String customerEmail, String customerPhone, String customerFirstName, String customerMiddleName, String customerLastName, String customerAddresOne, String customerAddressTwo, String customerDob, String holderIdNumber, String holderIdNumberNew, String idType) {
        TransactionItem transactionItem = new MobileInsuranceTransactionItem(cost, customerEmail, holderIdNumberNew, customerLastName, holderIdNumber, customerDob, idType, customerAddressTwo, customerAddresOne, customerMiddleName, customerFirstName, customerPhone);
        transactionItem.setConvenienceFee("0");
        transactionItem.setParentProduct(parentProduct);
        getView().toPaymentSubForm(transactionItem);
    }

    public void createTransactionItem(String cost, String productId, String serialNumber, String message, String dayMessage, String addToAdressBook, String processingCoast, String convenienceFee) {
        checkBalance(cost);
        TransactionItem transactionItem = new TransactionItem(productId, parentProduct, cost, serialNumber, null, message, dayMessage, addToAdressBook, processingCoast);
        transactionItem.setConvenienceFee(convenienceFee);
        this.getView().toPaymentSubForm(transactionItem);
    }

    public TransactionItem createTransactionItemForMapping(String cost, String productId, String serialNumber, String message, String dayMessage, String addToAdressBook, String processingCoast, String convenienceFee) {
        checkBalance(cost);
        TransactionItem transactionItem = new TransactionItem(productId, parentProduct, cost, serialNumber, null, message, dayMessage, addToAdressBook, processingCoast);
        transactionItem.setConvenienceFee(convenienceFee);
        this.getView().toPaymentSubForm(transactionItem);
        return transactionItem;
    }

    public TransactionItem createTransactionItemForMapping(String cost, String processingCost,List<PayloadValue> mList) {
        checkBalance(cost);
        for (PayloadValue payloadValue: mList) {
            if (payloadValue.getKey() != null && payloadValue.getKey().contains("remarks")) {
                payloadValue.setValue(payloadValue.getValue().replaceAll(EMOJI_UNICODE, ""));
            }
        }
        TransactionItem transactionItem = new TransactionItem();
        transactionItem.setCost(cost);
        transactionItem.setConvenienceFee(processingCost);
        transactionItem.setParentProduct(parentProduct);
        transactionItem.setPayloadValueList(mList);
       this.getView().toPaymentSubForm(transactionItem);
        return transactionItem;
    }

    public void initPresenter() {
        if (product != null) {
            this.getView().displayCurrentCredits(accountManager.getUser().getBalance());
            this.getView().setToolbarTitle(product.getName());

            List<PayloadFieldV3> payloadFields = digipayComponent.getPayloadFieldDatabase().getPayloadFieldsByProductId(product.getId());
            if (payloadFields == null || payloadFields.size() <= 0) {
                retrieveProduct(true);
            } else {
                PayloadV3 payloadV3 = new PayloadV3();
                payloadV3.setPayloadFieldV3List(payloadFields);
                for (PayloadFieldV3 payloadFieldV3 : payloadV3.getPayloadFieldV3List()) {
                    payloadFieldV3.setValidations(digipayComponent.getValidationDatabase().getValidationByPayloadFieldId(payloadFieldV3.getPayloadFieldId()));
                }
                product.setPayloadV3(payloadV3);
                parentProduct = product;
                this.getView().updateHints(parentProduct);
            }
        }
    }

    private void onError(Throwable throwable) {
        throwable.printStackTrace();
        if (this.getView() != null) {
            try {
                ((PaymentFormView) this.getView()).processError(throwable);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void retrieveProduct(boolean isV3) {
        if (isV3) {
            apiService.getProductV3(product.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(productV3 -> {
                        if (this.getView() != null) {
                            if (productV3.getPayloadV3() != null && productV3.getPayloadV3().getPayloadFieldV3List() != null && productV3.getPayloadV3().getPayloadFieldV3List().size() > 0) {
                                for (int i = 0, len = productV3.getPayloadV3().getPayloadFieldV3List().size(); i < len; i++) {
                                    PayloadFieldV3 field = productV3.getPayloadV3().getPayloadFieldV3List().get(i);
                                    field.setProductId(productV3.getId());
                                    String generatedId = productV3.getId() + "_" + i;
                                    field.setPayloadFieldId(generatedId);
                                    if (field.getValidations() != null) {
                                        field.getValidations().setPayloadFieldId(generatedId);
                                        digipayComponent.getValidationDatabase().insertItem(field.getValidations());
                                    }
                                }
                                productV3.setAncestor(product.getAncestor());
                                digipayComponent.getProductDatabase().updateItem(productV3);
                                digipayComponent.getPayloadFieldDatabase().insertItems(productV3.getPayloadV3().getPayloadFieldV3List());
                            }
                            if (productV3.getPayloadV3() != null && productV3.getPayloadV3().getPayloadFieldV3List() != null && productV3.getPayloadV3().getPayloadFieldV3List().size() > 0) {
                                parentProduct = productV3;
                                this.getView().updateHints(parentProduct);
                            } else {
                                retrieveProduct(false);
                            }
                        }
                    }, throwable -> {
                        retrieveProduct(false);
                    });
        } else {
            apiService.getProduct(product.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(parentProduct -> {
                        if (this.getView() != null) {
                            parentProduct.setAncestor(product.getAncestor());
                            this.parentProduct = parentProduct;
                            this.getView().updateHints(parentProduct);
                        }
                    }, throwable -> {
                        ApiErrorHandler.HandleError(throwable, () -> {
                            onError(throwable);
                        });
                    });
        }
    }

    public String getCategorySlug() {
        return this.categorySlug;
    }
}
