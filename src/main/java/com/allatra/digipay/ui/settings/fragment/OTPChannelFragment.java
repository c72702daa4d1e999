/*
 * Lets the user choose whether one-time passwords go by SMS or email. initialize asks the
 * presenter for the current user, and getUserInfo then checks the matching radio button, fills the
 * email and phone texts, hides the SMS option and update button for enterprise users, and wires
 * the update button. Choosing a channel other than the current one opens a password dialog, and
 * its confirm button hands the channel and password to the presenter. showUpdateOTP shows the
 * given message, finishes the activity and logs the user out. The host activity must implement
 * SettingsActivityContract, which configures the action bar on every resume.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.EventUtility;
import com.allatra.digipay.persistence.database.DatabaseUtil;
import com.allatra.digipay.ui.settings.activity.SettingsActivityContract;
import com.allatra.digipay.ui.settings.presenter.OTPChannelPresenter;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.response.User;

public class OTPChannelFragment
        extends BaseFragment<OTPChannelView, OTPChannelPresenter>
        implements OTPChannelView {
    // region Variables
    public String channel = "channel";

    @BindView(R.id.sms)
    RadioButton radioButtonSMS;
    @BindView(R.id.email)
    RadioButton radioButtonEmail;
    @BindView(R.id.radio)
    RadioGroup radioGroup;

    @BindView(R.id.tvSms)
    TextView tvSms;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.Cau)
    TextView tvCau;
    @BindView(R.id.update)
    Button btnUpdate;

    /**
     * Assigned in onAttach by casting the host activity and used in onResume to set up the action
     * bar.
     */
    private SettingsActivityContract mSettingsActivityContract;

    // endregion Variables

    // region Constructors

    public OTPChannelFragment() {
        // Required empty constructor
    }

    public static OTPChannelFragment getInstance() {
        OTPChannelFragment fragment = new OTPChannelFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // endregion Constructors

    // region Methods

    private void alertDialog(final String newChannel) {
        // Builds the confirmation dialog shown before switching to newChannel. It collects the
        // account password and passes it on unchecked.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Password Confirmation");

        final EditText input = new EditText(getContext());
        input.setHint("Password");
        // This view is replaced by the container set further down, because the builder keeps only
        // the last setView. The container wraps the same EditText with dialog_margin on the left
        // and right.
        builder.setView(input);
        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        input.setLayoutParams(params);
        container.addView(input);

        // The password variation masks the characters as they are typed.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String password = input.getText().toString();
                // The typed text goes to the presenter as is, including an empty string. No checks
                // are made in this class.
                getPresenter().changeOTPChannel(newChannel, password);
            }
        });
        builder.setView(container);

        builder.show();
    }

    @Override
    public void initialize() {
        // Only starts the load; the widgets are filled later, when getUserInfo receives the user.
        getPresenter().getCurrentUser();
    }

    @Override
    public void getUserInfo(User user) {
        // Only the exact value "email" checks the email button. "sms" and any other value check
        // the SMS button.
        if (user.getOtp_channel().equals("email")) {

            radioButtonEmail.setChecked(true);
        } else {

            radioButtonSMS.setChecked(true);
        }

        tvEmail.setText(user.getInfo().getEmail());
        tvSms.setText(user.getInfo().getContact_number());

        System.out.println("Check: " + user.isEnterprise());
        // For enterprise users, the SMS label, the SMS radio button, tvCau and the update button
        // are hidden. Only the email option stays visible, and the channel cannot be changed from
        // this screen.
        if (user.isEnterprise()) {
            System.out.println("Check: " + user.isEnterprise());

            tvSms.setVisibility(View.GONE);
            radioButtonSMS.setVisibility(View.GONE);
            tvCau.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.GONE);

        }

        // The listener captures this user, so its comparisons use the channel as loaded. A later
        // getUserInfo call replaces it with a listener for the newer user.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 means no radio button in the group is checked, and in that case a click does
                // nothing.
                if (radioGroup.getCheckedRadioButtonId() != -1) {

                    if (radioButtonSMS.isChecked()) {

                        // Picking the channel already in use only shows a toast. Picking the other
                        // one goes through the password dialog first.
                        if (user.getOtp_channel().equals("sms")) {
                            Toast.makeText(getActivity(), "SMS is already selected as OTP Channel", Toast.LENGTH_SHORT).show();
                        } else {
                            alertDialog("sms");
                        }

                    } else if (radioButtonEmail.isChecked()) {
                        if (user.getOtp_channel().equals("email")) {
                            Toast.makeText(getActivity(), "Email is already selected as OTP Channel", Toast.LENGTH_SHORT).show();
                        } else {
                            alertDialog("email");
                        }
                    } else {
                        channel.equals("No data");
                    }
                }

            }
        });
    }

    /**
     * Ends the session after a channel change. It disables the lock temporarily, deauthorizes the
     * account, clears the stored PIN and deletes all database data. It then rechecks
     * authentication with the activity and posts a logout event.
     */
    private void logout() {
        ((BaseActivity) getActivity())
                .getPanaloApplication()
                .temporaryDisableLock(true);
        // Any exception from these steps is swallowed, and the remaining steps in the block are
        // skipped. The activity is still finished afterwards.
        try {
            DigipayAccountManager accountManager = ((BaseActivity) getActivity())
                    .getPanaloApplication()
                    .getPanaloComponent()
                    .getPanaloAccountManager();

            accountManager.deauthorize();

            SharedPrefManager manager = new SharedPrefManager(getContext());
            // Passing null clears the stored PIN along with the session.
            manager.setDigipayPin(null);

            DatabaseUtil.deleteAllData(((BaseActivity) getActivity())
                    .getPanaloApplication()
                    .getPanaloComponent());

            accountManager.checkUserAuthentication(getActivity());
            EventUtility.createLogoutEvent(false, requireContext());
        } catch (Exception ignored) {
        }

        getActivity().finish();
    }

    @Override
    public void showUpdateOTP(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        // finish only requests that the activity close, so getActivity inside the following logout
        // call still returns the activity.
        getActivity().finish();
        logout();
    }
    // endregion Methods

    // region Overriden Methods

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement
        // SettingsActivityContract.
        mSettingsActivityContract = (SettingsActivityContract) activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_otp_channel, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen restores this screen's action
        // bar setup and title.
        mSettingsActivityContract.setActionBarVisibility(true);
        mSettingsActivityContract.setHomeButtonAsUp(true);
        mSettingsActivityContract.setHomeButtonVisibility(true);
        mSettingsActivityContract.setActionBarTitle("OTP Channel");
    }

    // endregion Overridden Methods

    // region Presenter Methods

    @Override
    public OTPChannelPresenter createPresenter() {
        return getBaseActivity()
                .getPanaloApplication()
                .getPanaloComponent()
                .getOTPChannelPresenter();
    }

    // endregion Presenter Methods
}
