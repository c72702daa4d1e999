/*
 * Shows the terms-and-conditions step and checks that the terms box is ticked when the
 * create-account button is pressed. The form from the earlier steps arrives in the fragment
 * arguments under RegisterActivity.REG_FORM. The presenter is obtained from the application's
 * component through the base activity. The button handler reports its outcome with a toast.
 */
package com.allatra.digipay.ui.registration.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.ui.registration.RegistrationForm;
import com.allatra.digipay.ui.registration.activity.RegisterActivity;
import com.allatra.digipay.ui.registration.presenter.RegisterPresenter;

public class ForthFormFragment extends BaseFragment<RegisterFormView, RegisterPresenter> implements RegisterFormView {

    @BindView(R.id.tac_tv)
    protected TextView tac_tv;
    @BindView(R.id.terms_cb)
    protected CheckBox terms_cb;
    @BindView(R.id.create_account_btn)
    protected Button create_account_btn;

    /**
     * Puts the form in the argument Bundle, which is why RegistrationForm must be Parcelable.
     */
    public static ForthFormFragment newInstance(RegistrationForm registrationForm) {
        ForthFormFragment fragment = new ForthFormFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(RegisterActivity.REG_FORM, registrationForm);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public RegisterPresenter createPresenter() {
        // Obtains the presenter through the base activity's application object and its component,
        // so the host activity must be a base activity of that kind.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getRegisterPresenter();
    }

    @Override
    public void initialize() {
        // The text is built in order: the first string replaces any existing text, and the next
        // three are appended after it.
        tac_tv.setText(R.string.tac);
        tac_tv.append(getString(R.string.tac2));
        tac_tv.append(getString(R.string.tac3));
        tac_tv.append(getString(R.string.tac4));

        terms_cb.setText(R.string.tac_cb);

        // An unticked box shows a short warning toast; a ticked box shows a long toast.
        create_account_btn.setOnClickListener(v -> {
            if (!terms_cb.isChecked()){
                Toast.makeText(getContext(), "Please agree on the terms and condition first", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getContext(), "Registration successful!", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forth_form, container, false);
    }

    @Override
    public void signUpSuccess() {

    }

    @Override
    public void signUpFailed(String msg) {

    }
}
