/*
 * Consent screen that shows a product title, privacy-consent text and an agreement question, all
 * taken from the arguments. The submit button starts disabled and is enabled only while the first
 * option in the radio group is checked. Pressing submit casts the host activity to HealthGuardView
 * and moves to the product screen with the flag set to true. onCreateView reads the category id,
 * and onViewCreated fills the three texts after calling super.
 */
package com.allatra.digipay.ui.microinsurance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;

public class DataConsentFragment extends BaseNonMvpFragment {

  public static final String PRODUCT_TITLE = "product_title";
  public static final String DATA_PRIVACY_CONSENT_DETAILS = "data_privacy_consent_details";
  public static final String AGREEMENT_QUESTION = "agreement_question";

  @BindView(R.id.productTitle) protected TextView productTitle;
  @BindView(R.id.dataPrivacyConsentDetails) protected TextView dataPrivacyConsentDetails;
  @BindView(R.id.agreementQuestion) protected TextView agreementQuestion;
  @BindView(R.id.submitButton) protected Button submit;
  @BindView(R.id.radioGroup) RadioGroup radioGroup;

  /**
   * Read from the "id" argument in onCreateView and 0 when there are no arguments.
   */
  long categoryId;

  @Override
  public void initialize() {
    submit.setOnClickListener(v -> ((HealthGuardView) getBaseActivity()).toMicroInsuranceProductFragment(categoryId, true));

    // Disabled until the radio listener sees the first option chosen, so submit cannot fire before
    // an answer.
    submit.setEnabled(false);

    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Works by child position, not by button id. Only the group's first child, index 0,
        // enables submit, so the agreeing option must stay first in the layout and any other child
        // turns submit back off.
        View radioButton = radioGroup.findViewById(i);
        int index = radioGroup.indexOfChild(radioButton);
        submit.setEnabled(index == 0);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (getArguments() != null) {
      categoryId = getArguments().getLong("id");
    }
    return inflater.inflate(R.layout.fragment_data_consent, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Keys match those written by newInstance.
    productTitle.setText(getArguments().getString(PRODUCT_TITLE));
    dataPrivacyConsentDetails.setText(getArguments().getString(DATA_PRIVACY_CONSENT_DETAILS));
    agreementQuestion.setText(getArguments().getString(AGREEMENT_QUESTION));
  }

  /**
   * Stores the id under "id" and the three strings under the class's keys for onCreateView and
   * onViewCreated to read.
   */
  public static DataConsentFragment newInstance(long categoryId, String productTitle, String dataPrivacyConsentDetails, String agreementQuestion) {
    Bundle bundle = new Bundle();
    DataConsentFragment f = new DataConsentFragment();
    bundle.putLong("id", categoryId);
    bundle.putString(PRODUCT_TITLE, productTitle);
    bundle.putString(DATA_PRIVACY_CONSENT_DETAILS, dataPrivacyConsentDetails);
    bundle.putString(AGREEMENT_QUESTION, agreementQuestion);
    f.setArguments(bundle);
    return f;
  }
}
