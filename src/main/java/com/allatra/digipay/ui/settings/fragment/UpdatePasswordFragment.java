/*
 * Lets the user change their account password. The fragment reads three text fields, checks that
 * the new and confirm entries match, and passes the trimmed old and confirm values to a presenter
 * taken from the application's dependency component. On success the presenter calls
 * showSuccessUpdatePassword, which stores the new credentials, shows a toast and then runs logout.
 * logout deauthorizes the account, clears the stored PIN and the database, records a logout event
 * and finishes the hosting activity. onAttach must run before onResume, because onResume drives
 * the host's action bar through the contract captured there.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.settings.activity.SettingsActivityContract;
import com.allatra.digipay.ui.settings.presenter.UpdatePasswordPresenter;
import com.google.android.material.textfield.TextInputEditText;

import net.brineren.api.auth.DigipayAccountManager;

public class UpdatePasswordFragment extends BaseFragment<UpdatePasswordView, UpdatePasswordPresenter> implements UpdatePasswordView {

    /**
     * Created anew only when an update succeeds, so it stays null until showSuccessUpdatePassword
     * runs.
     */
    private SharedPrefManager sharedPrefManager;

    @BindView(R.id.old_password)
    TextInputEditText mTextInputEditTextOldPassword;

    @BindView(R.id.new_password)
    TextInputEditText mTextInputEditTextNewPassword;

    @BindView(R.id.confirm_password)
    TextInputEditText mTextInputEditTextConfirmPassword;

    /**
     * Set in onAttach by casting the host activity; a host that does not implement
     * SettingsActivityContract makes that cast throw ClassCastException.
     */
    private SettingsActivityContract mSettingsActivityContract;

    /**
     * Sets an empty arguments bundle, so getArguments returns a bundle rather than null.
     */
    public static UpdatePasswordFragment getInstance(){
        UpdatePasswordFragment passwordFragment = new UpdatePasswordFragment();
        Bundle args = new Bundle();
        passwordFragment.setArguments(args);
        return passwordFragment;
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mSettingsActivityContract = (SettingsActivityContract) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_password, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSettingsActivityContract.setActionBarVisibility(true);
        mSettingsActivityContract.setHomeButtonAsUp(true);
        mSettingsActivityContract.setHomeButtonVisibility(true);
        mSettingsActivityContract.setActionBarTitle("Update Password");
    }

    @OnClick(R.id.update_password)
    public void onUpdateClicked(){
        // Compares the untrimmed new and confirm text, while the presenter gets trimmed values.
        // For example, "abc " against "abc" counts as a mismatch and shows the error, although
        // both would trim to the same password.
        if(mTextInputEditTextNewPassword.getText().toString().equals(mTextInputEditTextConfirmPassword.getText().toString())){
            getPresenter().changePassword(mTextInputEditTextOldPassword.getText().toString().trim(),
                    mTextInputEditTextConfirmPassword.getText().toString().trim());
        }else{
            showError(getString(R.string.password_should_match), false);
        }
    }

    /**
     * Steps run in this order: lock disabled, account deauthorized, stored PIN cleared, all
     * database data deleted, authentication re-checked, logout event recorded. An exception in any
     * step skips the remaining steps and is ignored, and the activity is still finished.
     */
    private void logout() {
        ((BaseActivity)getActivity()).getPanaloApplication().temporaryDisableLock(true);

        try {
            DigipayAccountManager panaloAccountManager = ((BaseActivity)getActivity()).getPanaloApplication().getPanaloComponent().getPanaloAccountManager();
            panaloAccountManager.deauthorize();
            new SharedPrefManager(getContext()).setDigipayPin(null);
            DatabaseUtil.deleteAllData(((BaseActivity) getActivity()).getPanaloApplication().getPanaloComponent());
            panaloAccountManager.checkUserAuthentication(getActivity());
            EventUtility.createLogoutEvent(false, requireContext());
        } catch (Exception e) {
            // Do nothing
        }
        getActivity().finish();
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void showSuccessUpdatePassword(String message) {
        sharedPrefManager = new SharedPrefManager(getContext());
        // Keeps the stored email and pairs it with the trimmed new password, which equals the
        // trimmed confirm value the presenter sent.
        sharedPrefManager.setCredentials(sharedPrefManager.getEmail(),mTextInputEditTextNewPassword.getText().toString().trim());
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        getActivity().finish();
        logout();
    }

    @Override
    public void initialize() {

    }

    @Override
    public UpdatePasswordPresenter createPresenter() {
        // The presenter is supplied by the application's dependency component rather than built
        // here.
        return getBaseActivity().getPanaloApplication().getPanaloComponent().getUpdatePasswordPresenter();
    }
}
