/*
 * Host-activity contract for the health-guard flow, extending TransactionContract. The consent and
 * questionnaire fragments cast their activity to it to call toMicroInsuranceProductFragment.
 */
package com.allatra.digipay.ui.microinsurance;

import com.allatra.digipay.ui.common.TransactionContract;

public interface HealthGuardView extends TransactionContract {
  void toQuestionnaire(long categoryId);
  void toMicroInsuranceProductFragment(long categoryId, boolean resumeFromConsent);
  void toConsentForm(long id, String productTitle, String dataPrivacyConsentDetails, String agreementQuestion);
  void toCoverage(long categoryId, String productTitle, String[]... tables);
}
