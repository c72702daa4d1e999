/*
 * Settings menu screen with four rows: password, PIN, font and contrast. A tap on a row calls the
 * presenter's matching show method. The view's show methods then hand each request to the host
 * activity through SettingsActivityContract, which the host must implement and which also sets the
 * action bar on every resume.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.ui.settings.activity.SettingsActivityContract;
import com.allatra.digipay.ui.settings.presenter.SettingsPresenter;

public class SettingsFragment
        extends BaseFragment<SettingsView, SettingsPresenter>
        implements SettingsView
{
    // region Variables

    private SettingsActivityContract mSettingsActivityContract;

    // endregion Variables

    // region Constructors

    public SettingsFragment()
    {
        // Required empty constructor
    }

    /**
     * Attaches an empty argument bundle, so getArguments on the new fragment is never null.
     */
    public static SettingsFragment getInstance()
    {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // endregion Constructors

    // region Methods

    @Override
    public void initialize()
    {

    }

    // endregion Methods

    // region Overriden Methods

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement
        // SettingsActivityContract.
        mSettingsActivityContract = (SettingsActivityContract) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Repeated on each resume, so returning from a sub-screen resets the action bar and the
        // "Settings" title.
        mSettingsActivityContract.setActionBarVisibility(true);
        mSettingsActivityContract.setHomeButtonAsUp(true);
        mSettingsActivityContract.setHomeButtonVisibility(true);
        mSettingsActivityContract.setActionBarTitle("Settings");
    }

    // endregion Overridden Methods

    // region Presenter Methods

    @Override
    public SettingsPresenter createPresenter()
    {
        return getBaseActivity()
                .getPanaloApplication()
                .getPanaloComponent()
                .getSettingsPresenter();
    }

    // endregion Presenter Methods

    // region View Methods

    @Override
    public void showChangePin()
    {
        // Opening the next screen is left entirely to the host activity; the fragment holds no
        // navigation logic.
        mSettingsActivityContract.showChangePin();
    }

    @Override
    public void showUpdateContrast()
    {
        // Delegates to the activity in the same way as showChangePin.
        mSettingsActivityContract.showUpdateContrast();
    }

    @Override
    public void showUpdateFont()
    {
        mSettingsActivityContract.showUpdateFont();
    }

    @Override
    public void showUpdatePassword()
    {
        mSettingsActivityContract.showUpdatePassword();
    }

    // endregion View Methods

    // region Listeners

    @OnClick(R.id.fragment_settings_linear_layout_update_password)
    public void onUpdatePasswordClicked()
    {
        // Bound by SettingsFragment_ViewBinding. The click goes through the presenter instead of
        // calling showUpdatePassword directly.
        getPresenter().showUpdatePassword();
    }

    @OnClick(R.id.fragment_settings_linear_layout_update_pin)
    public void onChangePinClicked()
    {
        // Same route as the password row: the presenter is called, and the activity is reached
        // through the view's show methods.
        getPresenter().showChangePin();
    }

    @OnClick(R.id.fragment_settings_linear_layout_update_font)
    public void onUpdateFontClicked()
    {
        getPresenter().showUpdateFont();
    }

    @OnClick(R.id.fragment_settings_linear_layout_update_contrast)
    public void onUpdateContrastClicked()
    {
        getPresenter().showUpdateContrast();
    }

    // endregion Listeners
}
