/*
 * Builds string-keyed request maps for a payment transaction from a TransactionItem, one builder
 * per product family. Every constructor starts the map from the DeviceDetails singleton: it stores
 * a phone model/OS map under both "mobile_details" and "payload", and most also set "v3" to true.
 * Builders then add product_id, cost, convenience_fee and their own fields, and usually replace
 * "payload" with a nested map, so device data survives only under mobile_details.
 * createTransactionMap picks a builder: the generic path when the item carries payload values,
 * otherwise one chosen by the product's ancestor. Because the class is a HashMap, a later put of a
 * key replaces any earlier value.
 */
package com.allatra.digipay.api;

import android.text.TextUtils;

import com.allatra.digipay.persistence.PersistenceConstants;
import com.allatra.digipay.persistence.model.EPinsTransactionItem;
import com.allatra.digipay.persistence.model.MicroInsuranceTransactionItem;
import com.allatra.digipay.persistence.model.MobileInsuranceTransactionItem;
import com.allatra.digipay.persistence.model.PryceTransactionItem;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.request.DeviceDetails;
import net.brineren.api.models.response.PryceProductData;

/**
 * Extends HashMap so builders can put keys straight into the request. Some builders use flat keys
 * such as "payload[field1]", which sit beside a separate "payload" entry rather than inside it.
 */
public class TransactionMap extends HashMap<String, Object> {

    /**
     * Read only by putDeviceDetails. Three constructors skip device details when getInstance
     * returns null. The six-argument constructor calls putDeviceDetails without that check, so it
     * needs a non-null instance.
     */
    @SerializedName("mobile_details")
    private DeviceDetails deviceDetails;

    /**
     * Starts with "v3" true. When device details exist it adds mobile_details and payload, which
     * are one map holding only phone_model and phone_os because the account id passed is null.
     */
    public TransactionMap() {
        super();
        deviceDetails = DeviceDetails.getInstance();
        this.put("v3", true);
        if (deviceDetails != null) {
            putDeviceDetails(null);
        }
    }

    /**
     * Produces the same starting entries as the no-argument constructor.
     */
    public TransactionMap(TransactionMap source) {
        super();
        deviceDetails = DeviceDetails.getInstance();
        this.put("v3", true);
        if (deviceDetails != null) {
            putDeviceDetails(null);
        }
    }

    /**
     * The builders call this with item.getUuid() and get the same starting entries as the
     * no-argument constructor.
     */
    public TransactionMap(String accountId) {
        super();
        deviceDetails = DeviceDetails.getInstance();
        this.put("v3", true);
        if (deviceDetails != null) {
            putDeviceDetails(null);
        }
    }

    /**
     * Cost goes in as an Integer, so it must be whole-number text: "250" becomes 250, while
     * "250.50" or "" throws NumberFormatException. With a non-empty reference number, payload
     * becomes {reference_number}. Otherwise payload keeps the device-details map from the
     * constructor.
     */
    public static TransactionMap validationMapper(TransactionItem item) {
        TransactionMap transactionMap;
        transactionMap = new TransactionMap();
        HashMap<String, Object> payloadmap = new HashMap<>();
        transactionMap.put("sku",item.getParentProduct().getSku());
        transactionMap.put("cost",Integer.parseInt(item.getCost()));
        // getReferenceNumber must not return null here, because isEmpty is called on it directly.
        if (!item.getReferenceNumber().isEmpty()) {
            payloadmap.put("reference_number", item.getReferenceNumber());
            transactionMap.put("payload", payloadmap);
        }
        return transactionMap;
    }

    /**
     * The item's reference number becomes the account id for putDeviceDetails. useAccountId is
     * true only for an EPinsTransactionItem whose isUseAccountId is true, so only that case files
     * the number as account_id instead of mobile_number.
     */
    public TransactionMap(TransactionItem item) {
        this(item.getParentProduct().getId(),
                item.getParentProduct().getName(),
                item.getReferenceNumber(),
                item.getConvenienceFee(),
                item.getCost(),
                (item instanceof EPinsTransactionItem)
                        ? ((EPinsTransactionItem) item).isUseAccountId()
                        : false
        );
    }

    /**
     * The caller must pass a non-null cost, and DeviceDetails.getInstance() must be non-null,
     * since both are dereferenced without checks. convenience_fee is added only when it is
     * non-null.
     */
    public TransactionMap(String productId,
                          String productName,
                          String accountId,
                          String convenienceFee,
                          String cost,
                          boolean useAccountId) {

        super();
        deviceDetails = DeviceDetails.getInstance();
        this.put("product_id", productId);
        this.put("product_name", productName);
        // The test is on exact text. "" and "0" leave cost out, but "0.00" or "00" is still put as
        // a string.
        if (!cost.isEmpty() && !cost.equalsIgnoreCase("0")) {
            this.put("cost", cost);
        }
        if (convenienceFee != null){
            this.put("convenience_fee", convenienceFee);
        }
        this.put("v3", true);
        // This is the only constructor that passes a real account id, so here mobile_details and
        // payload can carry the account_id or mobile_number.
        putDeviceDetails(accountId, useAccountId);
    }

    /**
     * With useAccountId false, any non-null accountId would be stored as mobile_number. The
     * constructors always pass null, so only the phone fields go in.
     */
    private void putDeviceDetails(String accountId) {
        putDeviceDetails(accountId, false);
    }

    /**
     * Branches are tested in order: the PryceTransactionItem subclass first, whatever its sku;
     * then the CASHALO and FLEXI_FINANCE skus; then sku "104"; then credit-card skus or category
     * 69; then generic field1..field6. Only the last three branches set convenience_fee. cost is
     * kept as the item's raw string.
     */
    public static TransactionMap newBillsPaymentTransaction(TransactionItem item) {
        TransactionMap txn = new TransactionMap(item.getUuid());
        txn.put("product_id", item.getParentProduct().getId());
        txn.put("cost", item.getCost());
        HashMap<String, Object> payload = new HashMap<>();

        // item.getDeviceDetails() goes under device_details, separate from the constructor's
        // mobile_details map built from the singleton.
        txn.put("device_details", item.getDeviceDetails());

        // The Pryce check comes first, so a Pryce item never reaches the sku-based branches below.
        if (item instanceof PryceTransactionItem) {
            PryceTransactionItem transactionItem = (PryceTransactionItem) item;
            PryceProductData orderData = transactionItem.getPryceProductData();
            payload.put("first_name", orderData.getFirst_name());
            payload.put("last_name", orderData.getLast_name());
            payload.put("park_id", orderData.getPark_id());
            payload.put("contact_number",orderData.getContact_number());
            payload.put("customer_id", orderData.getCustomer_id());
        } else if (item.getParentProduct().getSku().equals("CASHALO") ||
                item.getParentProduct().getSku().equals("FLEXI_FINANCE")
        ) {

            // Both loan products send the reference number as full_name and the customer name as
            // the loan identifier.
            payload.put("full_name", item.getReferenceNumber());
            if (item.getParentProduct().getSku().equals("CASHALO")) {
                payload.put("loan_id", item.getCustomerName());
                // For CASHALO, mobile_number is sent only when field3 is non-null and non-empty.
                // The FLEXI_FINANCE branch below always puts it, even when null.
                if (item.getField3() != null && !item.getField3().isEmpty()) {
                    payload.put("mobile_number", item.getField3());
                }
            } else {
                payload.put("loan_contract_number", item.getCustomerName());
                payload.put("mobile_number", item.getField3());
            }


        } else if (item.getParentProduct().getSku().equals("104")) {
            payload.put("payfor", item.getReferenceNumber());
            payload.put("account_number", item.getCustomerName());
            txn.put("convenience_fee", item.getConvenienceFee());
        }
        else {
            // Matches skus listed in PersistenceConstants.CREDIT_CARDS or any product in category
            // 69. These send only account_number, taken from the reference number.
            if (PersistenceConstants.CREDIT_CARDS.contains(item.getParentProduct().getSku()) ||
                    item.getParentProduct().getProduct_category_id() == 69
            ) {
                payload.put("account_number", item.getReferenceNumber());
                txn.put("convenience_fee", item.getConvenienceFee());
            } else {
                // field1 and field2 are always put, even when empty. field3 to field6 are skipped
                // when TextUtils.isEmpty is true, that is, when null or "".
                payload.put("field1", item.getReferenceNumber());
                payload.put("field2", item.getCustomerName());
                if (!TextUtils.isEmpty(item.getField3())) {
                    payload.put("field3", item.getField3());
                }

                if (!TextUtils.isEmpty(item.getField4())) {
                    payload.put("field4", item.getField4());
                }

                if (!TextUtils.isEmpty(item.getField5())) {
                    payload.put("field5", item.getField5());
                }

                if (!TextUtils.isEmpty(item.getField6())) {
                    payload.put("field6", item.getField6());
                }
                txn.put("convenience_fee", item.getConvenienceFee());
            }
        }
        // Replaces the device-details payload set by the constructor with the map built above.
        txn.put("payload", payload);

        return txn;
    }

    /**
     * The reference number is sent as payload account_id, and sender is always the fixed text
     * DIGIPAY. Putting payload here replaces the constructor's device map.
     */
    public static TransactionMap newMobileMoneyTransaction(TransactionItem item) {
        TransactionMap txn = new TransactionMap(item.getUuid());
        HashMap<String, Object> payload = new HashMap<>();
        txn.put("product_id", item.getParentProduct().getId());
        txn.put("cost", item.getCost());
        payload.put("account_id", item.getReferenceNumber());
        payload.put("sender", "DIGIPAY");
        txn.put("payload", payload);
        txn.put("convenience_fee", item.getConvenienceFee());
        return txn;
    }

    public static TransactionMap newLifeInsuranceTransaction(MicroInsuranceTransactionItem item) {
        TransactionMap txn = new TransactionMap(item.getUuid());
        txn.put("product_id", item.getParentProduct().getId());
        // These flat bracket keys sit at top level. The "payload" key still holds the
        // constructor's device map, since this builder never replaces it.
        txn.put("payload[field1]", item.getMobileNumber()); // Mobile
        txn.put("payload[field2]", item.getCustomerName());
        txn.put("payload[field3]", item.getGender()); // gender
        txn.put("payload[field4]", item.getAge()); // age
        txn.put("convenience_fee", item.getConvenienceFee());
        return txn;
    }

    /**
     * Customer fields use flat "payload[...]" keys at top level. For category 30, "payload" keeps
     * the constructor's device map. Any other category replaces it with the additional_fields map.
     */
    public static TransactionMap newHealthInsuranceTransaction(MicroInsuranceTransactionItem item) {
        TransactionMap txn = new TransactionMap(item.getUuid());

        txn.put("product_id", item.getParentProduct().getId());
        txn.put("payload[last_name]", item.getLastName());
        txn.put("payload[first_name]", item.getFirstname());
        txn.put("payload[middle_name]", item.getMidName());
        txn.put("payload[date_of_birth]", item.getBirthDate());
        txn.put("payload[gender]", item.getGender());
        txn.put("payload[address]", item.getCompleteAddress());
        txn.put("payload[email]", item.getEmail());
        txn.put("payload[mobile]", item.getMobileNumber());

        // The keys of addFields are themselves bracket strings such as
        // "additional_fields[insured_gender]", not a nested additional_fields map.
        if (item.getCategory() != 30) {
            HashMap<String, Object> addFields = new HashMap<>();
            addFields.put("additional_fields[relationship_to_the_insured]", item.getInsuredRelationship());
            addFields.put("additional_fields[pls_specify]", item.getSpecify());
            addFields.put("additional_fields[insured_last_name]", item.getInsuredLastName());
            addFields.put("additional_fields[insured_first_name]", item.getInsuredFirstName());
            addFields.put("additional_fields[insured_middle_name]", item.getInsuredMidName());
            addFields.put("additional_fields[insured_date_of_birth]", item.getInsuredBdate());
            addFields.put("additional_fields[insured_gender]", item.getInsuredGender());
            addFields.put("additional_fields[insured_address]", item.getInsuredAddress());
            addFields.put("additional_fields[insured_mobile]", item.getInsuredMobileNumber());
            // transaction_type is set only when insuranceFor is non-null and the category is not
            // 30.
            if (item.getInsuranceFor() != null) {
                txn.put("transaction_type", item.getInsuranceFor());
            }
            txn.put("payload", addFields);
        }

        return txn;
    }

    /**
     * Uses the no-argument constructor, so the map also carries v3, mobile_details and the device
     * payload. All insured, beneficiary and trustee fields are flat top-level keys.
     */
    public static TransactionMap createHealthGuardTransaction(MicroInsuranceTransactionItem item, boolean isRegistered) {
        TransactionMap map = new TransactionMap();

        map.put("product_id", item.getParentProduct().getId());
        // autofill_trustee is included only for registered members. createTransactionMap passes
        // item.isAutofill_trustee() as isRegistered, so from there the key appears only when its
        // value is true.
        if (isRegistered)
            map.put("autofill_trustee", item.isAutofill_trustee());

        map.put("first_name", item.getFirst_name());
        map.put("last_name", item.getLast_name());
        map.put("middle_name", item.getMiddle_name());
        map.put("member_type", item.getMember_type());
        map.put("date_of_birth", item.getDate_of_birth());
        map.put("gender", item.getGender());
        map.put("civil_status", item.getCivil_status());


        map.put("mobile_number", item.getMobile_number());
        map.put("email_address", item.getEmail_address());
        map.put("beneficiary_first_name",item.getBeneficiary_first_name());
        map.put("beneficiary_middle_name", item.getBeneficiary_middle_name());
        map.put("beneficiary_last_name", item.getBeneficiary_last_name());
        map.put("beneficiary_date_of_birth", item.getBeneficiary_date_of_birth());
        map.put("beneficiary_gender", item.getBeneficiary_gender());
        map.put("beneficiary_address", item.getBeneficiary_address());
        map.put("beneficiary_mobile_number", item.getBeneficiary_mobile());
        map.put("beneficiary_relationship", item.getBeneficiary_relationship());



        // The test is a case-sensitive substring search of the product name. A name containing
        // "Digipay HealthGuard" sends address. Any other name sends purpose and insured_address,
        // both from the same item address.
        if (!item.getParentProduct().getName().contains("Digipay HealthGuard")) {
            map.put("purpose", item.getPurpose());
            map.put("insured_address", item.getAddress());
        } else {
            map.put("address", item.getAddress());
        }

        // Trustee keys are added only when the item says it has a trustee. Otherwise none of them
        // appear.
        if (item.isHasTrustee()) {
            map.put("trustee_relationship", item.getTrustee_relationship());
            map.put("trustee_first_name", item.getTrustee_first_name());
            map.put("trustee_last_name", item.getTrustee_last_name());
            map.put("trustee_middle_name", item.getTrustee_middle_name());
            map.put("trustee_date_of_birth", item.getTrustee_date_of_birth());
            map.put("trustee_civil_status", item.getTrustee_civil_status());
            map.put("trustee_gender", item.getTrustee_gender());
            map.put("trustee_civil_status", item.getTrustee_civil_status());
            map.put("trustee_mobile_number", item.getTrustee_mobile_number());
            map.put("trustee_email_address", item.getTrustee_email_address());
            map.put("trustee_address", item.getTrustee_address());
        }

        return map;
    }

    /**
     * A sku counts as a claim when its lower-cased form contains both "peraquel" and "claim", for
     * example "PERAQUEL_CLAIM".
     */
    public static TransactionMap remittanceTransaction(TransactionItem item) {
        boolean isPERAQUELCLAIM = item.getParentProduct().getSku().toLowerCase().contains("peraquel")
                && item.getParentProduct().getSku().toLowerCase().contains("claim");
        TransactionMap txn = new TransactionMap(item.getUuid());
        HashMap<String, Object> payload = new HashMap<>();
        HashMap<String, Object> sender = new HashMap<>();
        HashMap<String, Object> receiver = new HashMap<>();

        txn.put("product_id", item.getParentProduct().getId());
        // Every peraquel sku, claims included, sends cost as an Integer, so its cost text must be
        // a whole number or parseInt throws. Other skus keep the string.
        if (item.getParentProduct().getSku().toLowerCase().contains("peraquel")) {
            txn.put("cost", Integer.parseInt(item.getCost()));
        } else {
            txn.put("cost", item.getCost());
        }
        // Values are split only for a non-claim sku with more than five of them. Each key is kept
        // as is, leading underscore included. With six values such as "_first_name" and
        // "first_name", the first goes to sender_details and the second to receiver_details. Five
        // or fewer, or any claim, go flat into payload.
        if (!(isPERAQUELCLAIM) && item.getPayloadValueList().size() > 5) {
            // keys starting with "_" belong to the sender
            for (PayloadValue pv : item.getPayloadValueList()) {
                if (pv.getKey().startsWith("_")) {
                    sender.put(pv.getKey(), pv.getValue());
                } else {
                    receiver.put(pv.getKey(), pv.getValue());
                }
            }
            payload.put("sender_details", sender);
            payload.put("receiver_details", receiver);
        } else {
            for (PayloadValue pv : item.getPayloadValueList()) {
                payload.put(pv.getKey(), pv.getValue());
            }
        }
        txn.put("payload", payload);
        return txn;
    }

    /**
     * Sorts the item's payload values into nested sections by key, ignoring case. Some decisions
     * depend on whether amount_due has already been seen, so the order of the list changes the
     * result.
     */
    public static TransactionMap lexTransaction(TransactionItem item) {
        TransactionMap txn = new TransactionMap(item.getUuid());
        HashMap<String, Object> payload = new HashMap<>();
        HashMap<String, Object> installment_details = new HashMap<>();
        HashMap<String, Object> customer_details = new HashMap<>();
        HashMap<String, Object> address_details = new HashMap<>();
        HashMap<String, Object> seller_details = new HashMap<>();
        HashMap<String, Object> warranty_details = new HashMap<>();
        HashMap<String, Object> first_installment = new HashMap<>();
        HashMap<String, Object> second_installment = new HashMap<>();
        HashMap<String, Object> third_installment = new HashMap<>();

        txn.put("product_id", item.getParentProduct().getId());
        txn.put("sku", item.getParentProduct().getSku());

        for (PayloadValue pv : item.getPayloadValueList()) {
            // Keys are compared ignoring case, but each value is stored under its original key
            // text.
            if (pv.getKey().equalsIgnoreCase("first_name") ||
                    pv.getKey().equalsIgnoreCase("middle_name") ||
                    pv.getKey().equalsIgnoreCase("last_name") ||
                    pv.getKey().equalsIgnoreCase("email") ||
                    pv.getKey().equalsIgnoreCase("mobile_number")) {
                customer_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("province") ||
                    pv.getKey().equalsIgnoreCase("city") ||
                    pv.getKey().equalsIgnoreCase("barangay") ||
                    pv.getKey().equalsIgnoreCase("street")) {
                address_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("seller") ||
                    pv.getKey().equalsIgnoreCase("seller_code") ||
                    pv.getKey().equalsIgnoreCase("remarks")) {
                seller_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("invoice_number") ||
                    pv.getKey().equalsIgnoreCase("original_warranty") ||
                    pv.getKey().equalsIgnoreCase("serial_no") ||
                    pv.getKey().equalsIgnoreCase("date_purchased")) {
                warranty_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("first_installment_amount") ||
                    pv.getKey().equalsIgnoreCase("first_installment_date")) {
                // Each installment map stores its two values under the short keys amount and date
                // instead of the full key.
                first_installment.put(pv.getKey().contains("amount") ? "amount" : "date", pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("second_installment_amount") ||
                    pv.getKey().equalsIgnoreCase("second_installment_date")) {
                second_installment.put(pv.getKey().contains("amount") ? "amount" : "date", pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("third_installment_amount") ||
                    pv.getKey().equalsIgnoreCase("third_installment_date")) {
                third_installment.put(pv.getKey().contains("amount") ? "amount" : "date", pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("amount_due")) {
                installment_details.put(pv.getKey(), pv.getValue());
                txn.put("cost", pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("cost")) {
                // cost from the list is used only before any amount_due. For [cost=4500,
                // amount_due=5000], cost is first 4500 and then overwritten with 5000; for
                // [amount_due=5000, cost=4500] the later cost is ignored.
                if (installment_details.size() == 0) {
                    txn.put(pv.getKey(), pv.getValue());
                }
            } else if (pv.getKey().equalsIgnoreCase("warranty_price") && installment_details.size() > 0) {
                installment_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("account_number")) {
                payload.put(pv.getKey(), pv.getValue());
            } else if (!pv.getKey().equalsIgnoreCase("customer_details") &&
                    !pv.getKey().equalsIgnoreCase("address_details") &&
                    !pv.getKey().equalsIgnoreCase("seller_details") &&
                    !pv.getKey().equalsIgnoreCase("warranty_details") &&
                    !pv.getKey().equalsIgnoreCase("installment_details")) {
                payload.put(pv.getKey(), pv.getValue());
            }
        }
        // installment_details is put into payload before the three installment maps are added.
        // That still works because payload holds a reference to the same map object.
        if (installment_details.size() > 0) {
            payload.put("installment_details", installment_details);
            installment_details.put("first_installment", first_installment);
            installment_details.put("second_installment", second_installment);
            installment_details.put("third_installment", third_installment);
        } else {
            // Without amount_due, both warranty_price and cost take the item's cost, overwriting
            // any cost taken from the list.
            txn.put("warranty_price", item.getCost());
            txn.put("cost", item.getCost());
        }
        payload.put("customer_details", customer_details);
        payload.put("address_details", address_details);
        payload.put("seller_details", seller_details);
        payload.put("warranty_details", warranty_details);

        txn.put("payload", payload);
        txn.put("convenience_fee", item.getConvenienceFee());
        return txn;
    }

    /**
     * Sorts the item's payload values, ignoring case, into sender, sender permanent address,
     * sender present address, beneficiary and beneficiary address maps. Any key outside these
     * lists is dropped. cost and convenience fee come from the item, not from the list.
     */
    public static TransactionMap smartMoneyTransaction(TransactionItem item) {
        TransactionMap txn = new TransactionMap(item.getUuid());
        HashMap<String, Object> payload = new HashMap<>();
        HashMap<String, Object> sender_details = new HashMap<>();
        HashMap<String, Object> sender_permanent_address_details = new HashMap<>();
        HashMap<String, Object> sender_present_address_details = new HashMap<>();
        HashMap<String, Object> beneficiary_details = new HashMap<>();
        HashMap<String, Object> beneficiary_address_details = new HashMap<>();

        txn.put("product_id", item.getParentProduct().getId());
        txn.put("sku", item.getParentProduct().getSku());

        for (PayloadValue pv : item.getPayloadValueList()) {
            if (pv.getKey().equalsIgnoreCase("sender_first_name") ||
                    pv.getKey().equalsIgnoreCase("sender_middle_name") ||
                    pv.getKey().equalsIgnoreCase("sender_last_name") ||
                    pv.getKey().equalsIgnoreCase("sender_id_type") ||
                    pv.getKey().equalsIgnoreCase("sender_id_number") ||
                    pv.getKey().equalsIgnoreCase("sender_id_expiry_date") ||
                    pv.getKey().equalsIgnoreCase("sender_mobile_number") ||
                    pv.getKey().equalsIgnoreCase("sender_nationality") ||
                    pv.getKey().equalsIgnoreCase("sender_birth_date") ||
                    pv.getKey().equalsIgnoreCase("sender_place_of_birth") ||
                    pv.getKey().equalsIgnoreCase("sender_source_of_income") ||
                    pv.getKey().equalsIgnoreCase("sender_occupation")) {
                sender_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("sender_house_number") ||
                    pv.getKey().equalsIgnoreCase("sender_street") ||
                    pv.getKey().equalsIgnoreCase("sender_barangay") ||
                    pv.getKey().equalsIgnoreCase("sender_city") ||
                    pv.getKey().equalsIgnoreCase("sender_province") ||
                    pv.getKey().equalsIgnoreCase("sender_zip_code") ||
                    pv.getKey().equalsIgnoreCase("sender_country")) {
                sender_permanent_address_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("sender_present_house_number") ||
                    pv.getKey().equalsIgnoreCase("sender_present_street") ||
                    pv.getKey().equalsIgnoreCase("sender_present_barangay") ||
                    pv.getKey().equalsIgnoreCase("sender_present_city") ||
                    pv.getKey().equalsIgnoreCase("sender_present_province") ||
                    pv.getKey().equalsIgnoreCase("sender_present_zip_code") ||
                    pv.getKey().equalsIgnoreCase("sender_present_country")) {
                sender_present_address_details.put(pv.getKey(), pv.getValue());
            } else if (pv.getKey().equalsIgnoreCase("account_number") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_first_name") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_middle_name") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_last_name")) {
                beneficiary_details.put(pv.getKey(), pv.getValue());
            }
            else if (pv.getKey().equalsIgnoreCase("beneficiary_house_number") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_street") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_barangay") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_city") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_province") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_zip_code") ||
                    pv.getKey().equalsIgnoreCase("beneficiary_country")) {
                beneficiary_address_details.put(pv.getKey(), pv.getValue());
            }
        }

        payload.put("sender_details", sender_details);
        payload.put("sender_permanent_address_details", sender_permanent_address_details);
        payload.put("sender_present_address_details", sender_present_address_details);
        payload.put("beneficiary_details", beneficiary_details);
        payload.put("beneficiary_address_details", beneficiary_address_details);

        payload.put("sender", "DIGIPAY");

        txn.put("cost", item.getCost());
        txn.put("payload", payload);
        txn.put("convenience_fee", item.getConvenienceFee());
        return txn;
    }

    /**
     * The item must be a MobileInsuranceTransactionItem, or the cast throws ClassCastException.
     * All fields use flat bracket keys, so "payload" keeps the constructor's device map, and no
     * cost or convenience fee is set.
     */
    private static TransactionMap newMobileInsuranceTransaction(TransactionItem item) {
        MobileInsuranceTransactionItem mit = (MobileInsuranceTransactionItem) item;
        TransactionMap txn = new TransactionMap(item.getUuid());
        txn.put("product_id", item.getParentProduct().getId());
        txn.put("sku", item.getParentProduct().getSku());
        txn.put("payload[customer_details][email_address]", mit.getEmailAddress());
        txn.put("payload[customer_details][first_name]", mit.getFirstName());
        txn.put("payload[customer_details][last_name]", mit.getLastName());
        // Spaces are removed: "0917 123 4567" becomes "09171234567". A null mobile number would
        // throw here.
        txn.put("payload[customer_details][mobile_number]", mit.getMobileNumber().replace(" ", ""));
        txn.put("payload[device_details][serial_number]", mit.getSerial());
        txn.put("payload[device_details][invoice_number]", mit.getInvoiceNumber());
        txn.put("payload[device_details][device_model]", mit.getModel());
        txn.put("payload[device_details][device_make]", mit.getMake());
        txn.put("payload[device_details][device_value]", mit.getValue());
        txn.put("payload[customer_address_details][house_no]",mit.getBuilding() );
        txn.put("payload[customer_address_details][barangay]", mit.getBrgy());
        txn.put("payload[customer_address_details][city]", mit.getCity());

        return txn;
    }

    /**
     * phone_model and phone_os are added only when non-null. A non-null accountId is stored as
     * account_id when useAccountId is true, otherwise as mobile_number.
     */
    private void putDeviceDetails(String accountId, boolean useAccountId) {
        HashMap<String, Object> mobileDetailsMap = new HashMap<>();
        if (deviceDetails.getPhone_model() != null) {
            mobileDetailsMap.put("phone_model", deviceDetails.getPhone_model());
        }
        if (deviceDetails.getPhone_os() != null) {
            mobileDetailsMap.put("phone_os", deviceDetails.getPhone_os());
        }
        if (accountId != null) {
            if (useAccountId)
                mobileDetailsMap.put("account_id", accountId);
            else
                mobileDetailsMap.put("mobile_number", accountId);
        }
        // The same map object goes under both keys. Builders later replace "payload" with a new
        // map rather than editing this one, so mobile_details keeps the device data.
        this.put("mobile_details", mobileDetailsMap);
        this.put("payload", mobileDetailsMap);
    }

    /**
     * Returns null when the item has no parent product. An item with payload values takes the
     * generic path below. Otherwise the product's ancestor picks a dedicated builder. getAncestor
     * must be non-null on either path, since it is used with equals and in a string switch.
     */
    public static TransactionMap createTransactionMap(TransactionItem item) {
        TransactionMap txn = null;
        if (item.getParentProduct() == null) {
            return null;
        }
        else {
            if (item.getPayloadValueList() != null && item.getPayloadValueList().size() > 0) {
                txn = new TransactionMap(item.getUuid());
                txn.put("product_id", item.getParentProduct().getId());
                txn.put("cost", item.getCost());

                if (item.getPayloadValueList().size() > 0) {
                    // The convenience fee is sent only when the product has it enabled.
                    if (item.getParentProduct().isConvenience_enabled()) {
                        txn.put("convenience_fee", item.getConvenienceFee());
                    }

                    HashMap<String, Object> payload = new HashMap<>();

                    // For skus containing "malayan", values are grouped by section key. Values
                    // with section "customer", key "name" and section "vehicle", key "plate" give
                    // payload {customer:{name}, vehicle:{plate}}. A repeated key within one
                    // section keeps the last value, and a null section key becomes a null map key.
                    if (item.getParentProduct().getSku().contains("malayan")) {
                        // group payload values by their section key
                        HashMap<String, HashMap<String, Object>> sectionMap = new HashMap<>();

                        for (PayloadValue payloadValue : item.getPayloadValueList()) {
                            String sectionKey = payloadValue.getSectionKey();
                            if (!sectionMap.containsKey(sectionKey)) {
                                sectionMap.put(sectionKey, new HashMap<String, Object>());
                            }
                            sectionMap.get(sectionKey).put(payloadValue.getKey(), payloadValue.getValue());
                        }
                        // HashMap iteration order does not matter here, since each section is
                        // copied into another map under the same key.
                        for (String sectionKey : sectionMap.keySet()) {
                            payload.put(sectionKey, sectionMap.get((sectionKey)));
                        }
                    } else {
                        for (PayloadValue payloadValue : item.getPayloadValueList()) {
                            payload.put(payloadValue.getKey(), payloadValue.getValue());
                        }
                    }

                    txn.put("payload", payload);
                    // Agent-banking requests drop mobile_details. The device map had already been
                    // replaced under payload, so they carry no device data.
                    if (item.getParentProduct().getAncestor().equals("agent-banking")) {
                        txn.remove("mobile_details");
                        return txn;
                    }
                }
            } else {
                // Only reached when the payload value list is null or empty. An ancestor not
                // listed here is built as a bills payment.
                switch (item.getParentProduct().getAncestor()) {
                    // The switch runs case labels by value, not by position, so default sitting
                    // beside "bills" sends any ancestor not listed here to
                    // newBillsPaymentTransaction.
                    case "e-load":
                        // e-load and the e-pins ancestors use the item constructor, which keeps
                        // payload as the device map with the reference number added.
                        txn = new TransactionMap(item);
                        break;
                    case "bills":
                    default:
                        txn = newBillsPaymentTransaction(item);
                        break;
                    case "mobile-money":
                        txn = newMobileMoneyTransaction(item);
                        break;
                    case "amtrust":
                        txn = newMobileInsuranceTransaction(item);
                        break;
                    case "remittance":
                        txn = remittanceTransaction(item);
                        break;
                    case "e-pins":
                    case "epins_ii":
                        txn = new TransactionMap(item);
                        break;
                    case "microinsurance":
                    case "digi-protect-standard":
                    case "digi-protect-premium":
                        // These ancestors require a MicroInsuranceTransactionItem, or the cast
                        // throws. The health-guard fields are built twice: once as the top-level
                        // entries, and once as a second, separately built map nested under
                        // payload, itself carrying v3 and mobile_details.
                        MicroInsuranceTransactionItem microInsuranceTransactionItem = (MicroInsuranceTransactionItem) item;
                        txn = TransactionMap.createHealthGuardTransaction(microInsuranceTransactionItem, microInsuranceTransactionItem.isAutofill_trustee());
                        txn.put("payload",TransactionMap.createHealthGuardTransaction(microInsuranceTransactionItem,microInsuranceTransactionItem.isAutofill_trustee()));
                        break;
                    case "lex-services":
                        txn = lexTransaction(item);
                        break;
                }
            }
        }

        return txn;
    }
}
