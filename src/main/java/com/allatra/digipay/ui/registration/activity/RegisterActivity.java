/*
 * Hosts the registration forms in one fragment container and keeps a three-step indicator in line
 * with the form on screen. Fragments drive navigation through the RegisterContractView methods:
 * each show method moves the indicator forward and swaps in the next form. Only the first form is
 * placed without a back-stack entry. A back-stack listener moves the indicator back, reading the
 * static business choice stored by FirstFormFragment to tell the two paths apart.
 */
package com.allatra.digipay.ui.registration.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.utility.FragmentUtils;
import com.allatra.digipay.ui.registration.RegistrationForm;
import com.allatra.digipay.ui.registration.fragment.FirstFormFragment;
import com.allatra.digipay.ui.registration.fragment.ForthFormFragment;
import com.allatra.digipay.ui.registration.fragment.SecondFormFragment;
import com.allatra.digipay.ui.registration.fragment.ThirdFormFragment;
import com.shuhart.stepview.StepView;

import java.util.ArrayList;

public class RegisterActivity extends BaseActivity implements RegisterContractView {

    private static final int ID_FRAGMENT_CONTAINER = R.id.register_activity_fragment_container;
    public static final String REG_FORM = "registration_form";
    @BindView(R.id.step_view)
    protected StepView stepsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // On recreation the fragment manager restores its own fragments, so adding the first form
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showFirstForm();
        }
        setStepsView();

        // Keep the step indicator in sync when navigating back through the forms
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            int backCount = getSupportFragmentManager().getBackStackEntryCount();

            if (backCount == 0){
                stepsView.go(0, true);
            }else if (backCount == 1 && FirstFormFragment.business.equals("no")){
                stepsView.go(1, true);
            }else if (backCount == 2 && FirstFormFragment.business.equals("yes")){
                stepsView.go(1, true);
            }
        });

    }

    /**
     * Defines three labelled steps, indices 0 to 2, which are the indices passed to go() elsewhere
     * in this class.
     */
    public void setStepsView(){

        stepsView.getState()
                .steps(new ArrayList<String>() {{
                    add("Basic Info");
                    add("Secondary Info");
                    add("T&C");
                }})
                .stepsNumber(3)
                .commit();
    }


    @Override
    public void showFirstForm() {
        FragmentUtils.replaceFragment(this, ID_FRAGMENT_CONTAINER, FirstFormFragment.newInstance());
    }

    @Override
    public void showForthForm(RegistrationForm registrationForm) {
        // Index 2 is the last step, "T&C".
        stepsView.go(2, true);
        FragmentUtils.replaceFragmentAddToBackStack(this, ID_FRAGMENT_CONTAINER, ForthFormFragment.newInstance(registrationForm));
    }

    @Override
    public void showSecondForm(RegistrationForm registrationForm) {
        // The second and third forms both map to step 1, "Secondary Info".
        stepsView.go(1, true);
        FragmentUtils.replaceFragmentAddToBackStack(this, ID_FRAGMENT_CONTAINER, SecondFormFragment.newInstance(registrationForm));
    }

    @Override
    public void showThirdForm(RegistrationForm registrationForm) {
        stepsView.go(1, true);
        FragmentUtils.replaceFragmentAddToBackStack(this, ID_FRAGMENT_CONTAINER, ThirdFormFragment.newInstance(registrationForm));
    }
}
