/*
 * Turns form views into PayloadValue entries for a request payload. Each view's String tag
 * "key----label[----value]" supplies the key and label, and the value is read according to the
 * view's type. The three add methods differ only in which views they include. The warranty variant
 * also appends entries built from WarrantyDetails.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.allatra.digipay.R;
import com.google.gson.JsonArray;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import net.brineren.api.models.PayloadValue;
import net.brineren.api.models.response.WarrantyDetails;

public class PayloadValueCreator {

    /**
     * Includes every non-null view, hidden or not.
     */
    public static void addBankPayloadValue(List<PayloadValue> payloadValues, View...views) {
        for(View v: views) {
            if(v != null) {
                payloadValues.add(PayloadValueCreator.createPayloadValue(v));
            }
        }
    }

    public static void addPayloadValue(List<PayloadValue> payloadValues, View...views) {
        for(View v: views) {
            // Includes visible views, and hidden ones whose tag contains "^". A hidden view must
            // carry a tag, since its tag is read without a null check.
            if(v != null && (v.getVisibility() == View.VISIBLE || v.getTag().toString().contains("^") )) {
                payloadValues.add(PayloadValueCreator.createPayloadValue(v));
            }
        }
    }

    public static void addPayloadValueWithWarranty(List<PayloadValue> payloadValues, WarrantyDetails warrantyDetails, View...views) {
        for(View v: views) {
            // Unlike addPayloadValue, hidden views are always skipped here.
            if(v != null && v.getVisibility() == View.VISIBLE) {
                payloadValues.add(PayloadValueCreator.createPayloadValue(v));
            }
        }

        // With installment details, nine entries are appended, and the three payments must all be
        // present. Without them, a single warranty_price entry comes from the top-level details.
        if(warrantyDetails.getInstallmentDetails() != null) {
            // Groups thousands and forces two decimals in the default locale's symbols, e.g.
            // 1234.5 gives "1,234.50" and 0.5 gives ".50".
            DecimalFormat decimalFormat = new DecimalFormat("#,###.00");
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            PayloadValue firstPayDate = new PayloadValue();
            PayloadValue firstPayAmount = new PayloadValue();

            PayloadValue secondPayDate = new PayloadValue();
            PayloadValue secondPayAmount = new PayloadValue();

            PayloadValue thirdPayDate = new PayloadValue();
            PayloadValue thirdPayAmount = new PayloadValue();

            PayloadValue amountDue = new PayloadValue();

            PayloadValue warrantyPrice = new PayloadValue();

            PayloadValue cost = new PayloadValue();


            firstPayAmount.setKey("first_installment_amount");
            firstPayAmount.setLabel("Amount");
            // Installment amounts use plain string conversion, with no grouping or fixed decimals.
            firstPayAmount.setValue(warrantyDetails.getInstallmentDetails().getFirstPayment().getAmount()+"");
            firstPayDate.setKey("first_installment_date");
            firstPayDate.setLabel("First Installment");
            firstPayDate.setValue(warrantyDetails.getInstallmentDetails().getFirstPayment().getDate());

            secondPayAmount.setKey("second_installment_amount");
            secondPayAmount.setLabel("Amount");
            secondPayAmount.setValue(warrantyDetails.getInstallmentDetails().getSecondPayment().getAmount()+"");
            secondPayDate.setKey("second_installment_date");
            secondPayDate.setLabel("Second Installment");
            secondPayDate.setValue(warrantyDetails.getInstallmentDetails().getSecondPayment().getDate());

            thirdPayAmount.setKey("third_installment_amount");
            thirdPayAmount.setLabel("Amount");
            thirdPayAmount.setValue(warrantyDetails.getInstallmentDetails().getThirdPayment().getAmount()+"");
            thirdPayDate.setKey("third_installment_date");
            thirdPayDate.setLabel("Third Installment");
            thirdPayDate.setValue(warrantyDetails.getInstallmentDetails().getThirdPayment().getDate());

            amountDue.setKey("amount_due");
            amountDue.setLabel("Amount Due");
            // amount_due and cost share one source; amount_due is the raw String.valueOf form,
            // while cost goes through decimalFormat.
            amountDue.setValue(String.valueOf(warrantyDetails.getInstallmentDetails().getAmount_to_pay()));

            warrantyPrice.setKey("warranty_price");
            warrantyPrice.setLabel("Warranty Amount");
            warrantyPrice.setValue(String.valueOf(warrantyDetails.getInstallmentDetails().getWarranty_price()));


            cost.setKey("cost");
            cost.setLabel("cost");
            cost.setValue(decimalFormat.format(warrantyDetails.getInstallmentDetails().getAmount_to_pay()));

            // Entries land in this order: amount due, each installment's date then amount,
            // warranty price, cost.
            payloadValues.add(amountDue);

            payloadValues.add(firstPayDate);
            payloadValues.add(firstPayAmount);

            payloadValues.add(secondPayDate);
            payloadValues.add(secondPayAmount);

            payloadValues.add(thirdPayDate);
            payloadValues.add(thirdPayAmount);

            payloadValues.add(warrantyPrice);
            payloadValues.add(cost);
        } else {
            PayloadValue warrantyPrice = new PayloadValue();
            warrantyPrice.setKey("warranty_price");
            warrantyPrice.setLabel("Warranty Amount");
            warrantyPrice.setValue(warrantyDetails.getWarranty_price()+"");
            payloadValues.add(warrantyPrice);
        }

    }


    /**
     * A view with no tag yields an empty PayloadValue. A tagged view needs at least one "----"
     * separator, or reading split[1] throws. For example, "acct----Account No" gives key acct and
     * label Account No.
     */
    public static PayloadValue createPayloadValue(View view) {
        PayloadValue payloadValue = new PayloadValue();
        if(view.getTag() != null) {
            // Tag format: key----label[----value]
            String tag = (String) view.getTag();
            // The section key comes from a second, keyed tag, separate from the main tag.
            if(view.getTag(R.id.section_key) != null) {
                payloadValue.setSectionKey((String) view.getTag(R.id.section_key));
            }
            String [] split = tag.split("----");
            payloadValue.setKey(split[0]);
            payloadValue.setLabel(split[1]);
            // TextView comes first, so EditText and CheckBox views also give their trimmed text
            // here.
            if(view instanceof TextView) {
                payloadValue.setValue(((TextView)view).getText().toString().trim());
            } else if (view instanceof Spinner) {
                // A Spinner's value comes only from the tag's third part, not its selection;
                // "type----Type----A" gives "A", and a two-part tag leaves the value unset.
                if(split.length > 2) {
                    payloadValue.setValue(split[2]);
                }
            } else if(view instanceof RadioGroup) {
                RadioGroup rg = (RadioGroup) view;
                // Takes the tag of the first checked button; with none checked, the value stays
                // unset. Every child must be a RadioButton or the cast throws.
                for(int i = 0 ; i < rg.getChildCount() ; i++) {
                    RadioButton radioButton = (RadioButton) rg.getChildAt(i);
                    if(radioButton.isChecked()) {
                        payloadValue.setValue((String)radioButton.getTag());
                        break;
                    }
                }
            } else if (view instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) view;
                JsonArray jsonArray = new JsonArray();
                for(int i = 0 ; i < ll.getChildCount() ; i++) {
                    // Every child must be a CheckBox; checked tags "a" and "b" give ["a","b"].
                    CheckBox c = (CheckBox) ll.getChildAt(i);
                    if(c.isChecked()) {
                        // Every checked box adds its tag; with none checked, the value is "[]".
                        jsonArray.add((String)c.getTag());
                    }
                }
                payloadValue.setValue(jsonArray.toString());
            }
        }
        return payloadValue;

    }

}
