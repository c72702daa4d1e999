/*
 * Connects a MicroInsuranceFormFragment's widget fields to the views of an inflated layout, and
 * later detaches them. The constructor looks up each widget under the given root by resource id,
 * checks its class, and assigns it to the matching fragment field. unbind drops the stored
 * fragment and sets each of those fields back to null. The two steps must run in that order, once
 * each: a second unbind throws, because the cleared target is how a finished binding is
 * recognised. Once construction succeeds, each bound field holds a view, since any failed lookup
 * aborts construction.
 */
package com.allatra.digipay.ui.microinsurance;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allatra.digipay.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MicroInsuranceFormFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It is non-null from construction until unbind, and unbind treats
   * null as meaning the bindings were already cleared.
   */
  private MicroInsuranceFormFragment target;

  /**
   * Must run on the main thread, as it reads the view hierarchy. Utils.findRequiredViewAsType
   * searches source for the id and throws IllegalStateException, naming the field from the quoted
   * description, when no view has that id or the view is not of the given class. So one missing or
   * retyped widget in the layout makes the whole binding fail here, instead of leaving a null
   * field for later code. The description string serves only that error message.
   */
  @UiThread
  public MicroInsuranceFormFragment_ViewBinding(MicroInsuranceFormFragment target, View source) {
    // Stored first so that unbind later clears exactly the fragment filled below.
    this.target = target;

    // Lookups only assign references; binding never changes any widget's text, selection, checked
    // state or visibility.
    target.tac_cb = Utils.findRequiredViewAsType(source, R.id.tac_cb, "field 'tac_cb'", CheckBox.class);
    target.checkBoxShareDataAgreement = Utils.findRequiredViewAsType(source, R.id.checkbox_shareDataAgreement, "field 'checkBoxShareDataAgreement'", CheckBox.class);
    target.sameAddressBenefeciary = Utils.findRequiredViewAsType(source, R.id.sameAddressBenefeciary, "field 'sameAddressBenefeciary'", CheckBox.class);
    target.sameAddressTrustee = Utils.findRequiredViewAsType(source, R.id.sameAddressTrustee, "field 'sameAddressTrustee'", CheckBox.class);
    target.purpose = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'purpose'", EditText.class);
    // Customer text inputs are bound as the inner TextInputEditText, while the choice inputs below
    // are bound directly as Spinner. The generic lookup returns the requested type, so no cast is
    // needed at the assignment.
    target.customerFirstName = Utils.findRequiredViewAsType(source, R.id.first_name_tiet, "field 'customerFirstName'", TextInputEditText.class);
    target.customerMiddleName = Utils.findRequiredViewAsType(source, R.id.mid_name_tiet, "field 'customerMiddleName'", TextInputEditText.class);
    target.customerLastName = Utils.findRequiredViewAsType(source, R.id.last_name_tiet, "field 'customerLastName'", TextInputEditText.class);
    target.memberTypeLabel = Utils.findRequiredViewAsType(source, R.id.member_type_label, "field 'memberTypeLabel'", TextView.class);
    target.customerMemberType = Utils.findRequiredViewAsType(source, R.id.member_type_spnr, "field 'customerMemberType'", Spinner.class);
    target.customerDateOfBirth = Utils.findRequiredViewAsType(source, R.id.customer_date_of_birth_tiet, "field 'customerDateOfBirth'", TextInputEditText.class);
    target.customerGender = Utils.findRequiredViewAsType(source, R.id.gender_spnr, "field 'customerGender'", Spinner.class);
    target.customerCivilStatus = Utils.findRequiredViewAsType(source, R.id.civil_status_spnr, "field 'customerCivilStatus'", Spinner.class);
    target.customerMobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number_tiet, "field 'customerMobileNumber'", TextInputEditText.class);
    target.customerEmail = Utils.findRequiredViewAsType(source, R.id.email_tiet, "field 'customerEmail'", TextInputEditText.class);
    target.customerAddress = Utils.findRequiredViewAsType(source, R.id.address_tiet, "field 'customerAddress'", TextInputEditText.class);
    target.customerStreet = Utils.findRequiredViewAsType(source, R.id.customer_street, "field 'customerStreet'", TextInputEditText.class);
    target.customerBrgy = Utils.findRequiredViewAsType(source, R.id.customer_barangay, "field 'customerBrgy'", TextInputEditText.class);
    target.customerCity = Utils.findRequiredViewAsType(source, R.id.customer_city, "field 'customerCity'", TextInputEditText.class);
    target.customerProvince = Utils.findRequiredViewAsType(source, R.id.customer_province, "field 'customerProvince'", TextInputEditText.class);
    target.beneficiaryFirstName = Utils.findRequiredViewAsType(source, R.id.beneficiary_first_name_tiet, "field 'beneficiaryFirstName'", TextInputEditText.class);
    target.beneficiaryMiddleName = Utils.findRequiredViewAsType(source, R.id.beneficiary_mid_name_tiet, "field 'beneficiaryMiddleName'", TextInputEditText.class);
    target.beneficiaryLastName = Utils.findRequiredViewAsType(source, R.id.beneficiary_last_name_tiet, "field 'beneficiaryLastName'", TextInputEditText.class);
    target.beneficiaryGender = Utils.findRequiredViewAsType(source, R.id.beneficiary_gender_spnr, "field 'beneficiaryGender'", Spinner.class);
    target.beneficiaryMobileNumber = Utils.findRequiredViewAsType(source, R.id.beneficiary_mobile_tiet, "field 'beneficiaryMobileNumber'", TextInputEditText.class);
    // From here each beneficiary address line is bound twice: the container (LinearLayout or
    // TextInputLayout) and the edit text inside it. The wrapper references match what
    // MicroInsuranceFormPresenter.validate takes, since it reads text through getEditText and sets
    // errors on the layout.
    target.linearBenAddressLabel = Utils.findRequiredViewAsType(source, R.id.linearBenAddress, "field 'linearBenAddressLabel'", LinearLayout.class);
    target.beneficiaryAddressLabel = Utils.findRequiredViewAsType(source, R.id.beneficiaryAddressLabel, "field 'beneficiaryAddressLabel'", TextView.class);
    // Field names and id names differ on this and some later lines, for example linearBenBangay
    // against R.id.linearBenBarangay. Only the R.id value decides which widget is found, so
    // renaming a field means changing this line and its null assignment in unbind, not the layout.
    target.linearBenStreetNumber = Utils.findRequiredViewAsType(source, R.id.linearBenSteetNumber, "field 'linearBenStreetNumber'", TextInputLayout.class);
    target.beneficiaryAddress = Utils.findRequiredViewAsType(source, R.id.beneficiary_address_tiet, "field 'beneficiaryAddress'", TextInputEditText.class);
    target.linearBenStreet = Utils.findRequiredViewAsType(source, R.id.linearBenStreet, "field 'linearBenStreet'", TextInputLayout.class);
    target.beneficiaryStreet = Utils.findRequiredViewAsType(source, R.id.beneficiary_street, "field 'beneficiaryStreet'", TextInputEditText.class);
    target.linearBenBangay = Utils.findRequiredViewAsType(source, R.id.linearBenBarangay, "field 'linearBenBangay'", TextInputLayout.class);
    target.beneficiaryBrgy = Utils.findRequiredViewAsType(source, R.id.beneficiary_barangay, "field 'beneficiaryBrgy'", TextInputEditText.class);
    target.linearBenCity = Utils.findRequiredViewAsType(source, R.id.linearBenCity, "field 'linearBenCity'", TextInputLayout.class);
    target.beneficiaryCity = Utils.findRequiredViewAsType(source, R.id.beneficiary_city, "field 'beneficiaryCity'", TextInputEditText.class);
    target.linearBenProvince = Utils.findRequiredViewAsType(source, R.id.linearBenProvince, "field 'linearBenProvince'", TextInputLayout.class);
    target.beneficiaryProvince = Utils.findRequiredViewAsType(source, R.id.beneficiary_province, "field 'beneficiaryProvince'", TextInputEditText.class);
    target.beneficiaryRelation = Utils.findRequiredViewAsType(source, R.id.beneficiary_relation_spnr, "field 'beneficiaryRelation'", Spinner.class);
    target.beneficiaryDateOfBirth = Utils.findRequiredViewAsType(source, R.id.beneficiary_date_of_birth_tiet, "field 'beneficiaryDateOfBirth'", TextInputEditText.class);
    target.trusteeFirstName = Utils.findRequiredViewAsType(source, R.id.trustee_first_name_tiet, "field 'trusteeFirstName'", TextInputEditText.class);
    target.trusteeMiddleName = Utils.findRequiredViewAsType(source, R.id.trustee_mid_name_tiet, "field 'trusteeMiddleName'", TextInputEditText.class);
    target.trusteeLastName = Utils.findRequiredViewAsType(source, R.id.trustee_last_name_tiet, "field 'trusteeLastName'", TextInputEditText.class);
    target.trusteeDateOfBirth = Utils.findRequiredViewAsType(source, R.id.trustee_date_of_birth_tiet, "field 'trusteeDateOfBirth'", TextInputEditText.class);
    target.trusteeGender = Utils.findRequiredViewAsType(source, R.id.trustee_gender_spnr, "field 'trusteeGender'", Spinner.class);
    target.trusteeCivilStatus = Utils.findRequiredViewAsType(source, R.id.trustee_civil_status_spnr, "field 'trusteeCivilStatus'", Spinner.class);
    target.trusteeMobileNumber = Utils.findRequiredViewAsType(source, R.id.trustee_mobile_tiet, "field 'trusteeMobileNumber'", TextInputEditText.class);
    // The trustee address repeats the beneficiary pattern, pairing layoutTrustee wrappers with
    // trustee edit texts.
    target.linearTrusteeAddressLabel = Utils.findRequiredViewAsType(source, R.id.linearTrusteeAddressLabel, "field 'linearTrusteeAddressLabel'", LinearLayout.class);
    target.trusteeAddressLabel = Utils.findRequiredViewAsType(source, R.id.trusteeAddressLabel, "field 'trusteeAddressLabel'", TextView.class);
    target.layoutTrusteeStreetNumber = Utils.findRequiredViewAsType(source, R.id.layoutTrusteeStreetNumber, "field 'layoutTrusteeStreetNumber'", TextInputLayout.class);
    target.trusteeAddress = Utils.findRequiredViewAsType(source, R.id.trustee_address_tiet, "field 'trusteeAddress'", TextInputEditText.class);
    target.layoutTrusteeStreet = Utils.findRequiredViewAsType(source, R.id.layoutTrusteeStreet, "field 'layoutTrusteeStreet'", TextInputLayout.class);
    target.trusteeStreet = Utils.findRequiredViewAsType(source, R.id.trustee_street, "field 'trusteeStreet'", TextInputEditText.class);
    target.layoutTrusteeBarangay = Utils.findRequiredViewAsType(source, R.id.layoutTrusteeBarangay, "field 'layoutTrusteeBarangay'", TextInputLayout.class);
    target.trusteeBrgy = Utils.findRequiredViewAsType(source, R.id.trustee_barangay, "field 'trusteeBrgy'", TextInputEditText.class);
    target.layoutTrusteeCity = Utils.findRequiredViewAsType(source, R.id.layoutTrusteeCity, "field 'layoutTrusteeCity'", TextInputLayout.class);
    target.trusteeCity = Utils.findRequiredViewAsType(source, R.id.trustee_city, "field 'trusteeCity'", TextInputEditText.class);
    target.layoutTrusteeProvince = Utils.findRequiredViewAsType(source, R.id.layoutTrusteeProvince, "field 'layoutTrusteeProvince'", TextInputLayout.class);
    target.trusteeProvince = Utils.findRequiredViewAsType(source, R.id.trustee_province, "field 'trusteeProvince'", TextInputEditText.class);
    target.trusteeEmail = Utils.findRequiredViewAsType(source, R.id.trustee_email_tiet, "field 'trusteeEmail'", TextInputEditText.class);
    target.trusteeRelation = Utils.findRequiredViewAsType(source, R.id.trustee_relation_spnr, "field 'trusteeRelation'", Spinner.class);
    // trusteeLayout is the whole trustee RelativeLayout, bound as one view in addition to its
    // individual fields.
    target.trusteeLayout = Utils.findRequiredViewAsType(source, R.id.trustee_layout, "field 'trusteeLayout'", RelativeLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroInsuranceFormFragment target = this.target;
    // A repeat call finds this.target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field list, so this binding stops holding the fragment while the work
    // continues through the local copy.
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on; fragment
    // code that touches these fields afterwards gets null. Each field assigned in the constructor
    // has a matching line here, and a field added there without one here would keep its view
    // referenced after unbind.
    target.tac_cb = null;
    target.checkBoxShareDataAgreement = null;
    target.sameAddressBenefeciary = null;
    target.sameAddressTrustee = null;
    target.purpose = null;
    target.customerFirstName = null;
    target.customerMiddleName = null;
    target.customerLastName = null;
    target.memberTypeLabel = null;
    target.customerMemberType = null;
    target.customerDateOfBirth = null;
    target.customerGender = null;
    target.customerCivilStatus = null;
    target.customerMobileNumber = null;
    target.customerEmail = null;
    target.customerAddress = null;
    target.customerStreet = null;
    target.customerBrgy = null;
    target.customerCity = null;
    target.customerProvince = null;
    target.beneficiaryFirstName = null;
    target.beneficiaryMiddleName = null;
    target.beneficiaryLastName = null;
    target.beneficiaryGender = null;
    target.beneficiaryMobileNumber = null;
    target.linearBenAddressLabel = null;
    target.beneficiaryAddressLabel = null;
    target.linearBenStreetNumber = null;
    target.beneficiaryAddress = null;
    target.linearBenStreet = null;
    target.beneficiaryStreet = null;
    target.linearBenBangay = null;
    target.beneficiaryBrgy = null;
    target.linearBenCity = null;
    target.beneficiaryCity = null;
    target.linearBenProvince = null;
    target.beneficiaryProvince = null;
    target.beneficiaryRelation = null;
    target.beneficiaryDateOfBirth = null;
    target.trusteeFirstName = null;
    target.trusteeMiddleName = null;
    target.trusteeLastName = null;
    target.trusteeDateOfBirth = null;
    target.trusteeGender = null;
    target.trusteeCivilStatus = null;
    target.trusteeMobileNumber = null;
    target.linearTrusteeAddressLabel = null;
    target.trusteeAddressLabel = null;
    target.layoutTrusteeStreetNumber = null;
    target.trusteeAddress = null;
    target.layoutTrusteeStreet = null;
    target.trusteeStreet = null;
    target.layoutTrusteeBarangay = null;
    target.trusteeBrgy = null;
    target.layoutTrusteeCity = null;
    target.trusteeCity = null;
    target.layoutTrusteeProvince = null;
    target.trusteeProvince = null;
    target.trusteeEmail = null;
    target.trusteeRelation = null;
    target.trusteeLayout = null;
    target.nextBtn = null;
  }
}
