/*
 * Shows the app's version on the About screen. When initialize runs, it reads the installed
 * package's info from the package manager and keeps only the part of the version name before the
 * first hyphen. It then writes that part and the version code into the bound text view. The
 * presenter comes from the component reached through the base activity, and onCreateView only
 * inflates the layout.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseFragment;
import com.allatra.digipay.ui.settings.presenter.AboutPresenter;

public class AboutFragment
        extends BaseFragment<AboutView, AboutPresenter>
        implements AboutView
{
    // region Variables

    @BindView(R.id.fragment_about_text_view_version)
    TextView mTextViewVersion;

    // endregion Variables

    // region Constructors

    public AboutFragment()
    {
        // Required empty constructor
    }

    /**
     * Attaches an empty argument bundle, so getArguments on the new fragment returns a Bundle
     * rather than null.
     */
    public static AboutFragment getInstance()
    {
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // endregion Constructors

    // region Methods

    @Override
    public void initialize()
    {
        // getActivity is dereferenced here, so the fragment must be attached to an activity when
        // initialize runs.
        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info;

        try
        {
            info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            // Splitting on "-" keeps whatever precedes the first hyphen, and a name without a
            // hyphen is kept whole. For example, versionName "2.1.0-beta" with versionCode 42
            // shows "Version 2.1.0 - Build (42)".
            String[] versionName = info.versionName.split("-");
            mTextViewVersion.setText("Version " + versionName[0] + " - Build (" + info.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e)
        {
            // The lookup uses the app's own package name. If it fails anyway, the text is never
            // set and the view keeps its layout text.
            e.printStackTrace();
        }
    }

    // endregion Methods

    // region Overriden Methods

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    // endregion Overriden Methods

    // region Presenter Methods

    @Override
    public AboutPresenter createPresenter()
    {
        return getBaseActivity()
                .getPanaloApplication()
                .getPanaloComponent()
                .getAboutPresenter();
    }

    // endregion Presenter Methods
}
