/*
 * Navigation contract for the registration activity; form fragments cast their host Context to it
 * to move between forms.
 */
package com.allatra.digipay.ui.registration.activity;

import com.allatra.digipay.ui.registration.RegistrationForm;

public interface RegisterContractView {
    void showFirstForm();
    void showForthForm(RegistrationForm registrationForm);
    void showSecondForm(RegistrationForm registrationForm);
    void showThirdForm(RegistrationForm registrationForm);
}
