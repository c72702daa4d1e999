/*
 * Lets the user preview and save a font scale with a seek bar, where progress p maps to the scale
 * 1 + 0.03·p. Each slider change stores the preview scale, applies it to the activity and
 * recreates the activity. The save button writes both the saved and the preview scale and closes
 * the activity. On pause, if nothing was saved and the slider was never moved, the preview scale
 * is reset to the saved one. The host must implement SettingsActivityContract.
 */
package com.allatra.digipay.ui.settings.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseNonMvpFragment;
import com.allatra.digipay.common.constant.SharedPrefManager;
import com.allatra.digipay.common.utility.UiUtils;
import com.allatra.digipay.ui.settings.activity.SettingsActivityContract;

public class UpdateFontFragment extends BaseNonMvpFragment {


    // region Variables

    @BindView(R.id.font_size_sb)
    protected SeekBar updateFontSb;
    @BindView(R.id.update_font_btn)
    protected  Button updateFontBtn;
    @BindView(R.id.font_layout)
    protected RelativeLayout fontLayout;

    /**
     * Set to true by any slider change. It stops onPause from reverting the preview to the saved
     * scale.
     */
    private boolean isPreviewAdjusted = false;
    private boolean isSaved = false;
    private SettingsActivityContract mSettingsActivityContract;
    private SharedPrefManager prefManager;

    // endregion Variables

    // region Constructors

    public UpdateFontFragment() {
        // Required empty constructor
    }

    public static UpdateFontFragment getInstance() {
        UpdateFontFragment fragment = new UpdateFontFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    // endregion Constructors

    // region Methods

    // Inverse of getConvertedValue: scale = 1 + 0.03 * progress
    private int getProgress(){
        // For example, a preview scale of 1.15 gives 1.15/0.03 − 1/0.03 ≈ 5, and Math.ceil rounds
        // any fraction up to a whole step. A scale below 1 gives a negative value, which
        // setProgress clamps to the seek bar's minimum.
        return (int) Math.ceil((prefManager.getPreviewFontScale()/0.03f - 1/0.03f) );
    }

    @Override
    public void initialize() {

        // prefManager is created only here, so onPause depends on initialize having run first.
        prefManager=new SharedPrefManager(getContext());
        updateFontSb.setProgress(getProgress());

        // The listener is attached after the initial setProgress, so loading the stored value
        // neither previews nor recreates anything.
        updateFontSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                isPreviewAdjusted = true;

                // Stores the preview scale before applying it and recreating the activity. For
                // example, progress 10 stores 1.3.
                prefManager.setPreviewFontScale(getConvertedValue(seekBar.getProgress()));
                UiUtils.adjustFontScale(getBaseActivity(), getConvertedValue(seekBar.getProgress()));
                // Every progress change rebuilds the whole activity, including this fragment.
                getBaseActivity().recreate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        updateFontBtn.setOnClickListener(view -> {
            isSaved = true;
            // Saving writes the same value as both the saved and the preview scale, so the two
            // match afterwards.
            prefManager.setFontScale(getConvertedValue(updateFontSb.getProgress()));
            prefManager.setPreviewFontScale(getConvertedValue(updateFontSb.getProgress()));
            getActivity().finish();
        });

    }


    // endregion Methods


    // region Overridden Methods
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mSettingsActivityContract = (SettingsActivityContract) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update_font, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview reverts only when neither flag is set, meaning the user left without saving
        // and without moving the slider.
        if(!isSaved && !isPreviewAdjusted){
            prefManager.setPreviewFontScale(prefManager.getFontScale());
            UiUtils.adjustFontScale(getBaseActivity(), prefManager.getFontScale());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mSettingsActivityContract.setActionBarVisibility(true);
        mSettingsActivityContract.setHomeButtonAsUp(true);
        mSettingsActivityContract.setHomeButtonVisibility(true);
        mSettingsActivityContract.setActionBarTitle(R.string.update_font_size);
    }
    // endregion Overridden Methods

    private float getConvertedValue(int progress){

        // Maps slider progress to a scale: progress 0 gives 1.0, and progress 10 gives 1.3.
        return 0.03f * progress + 1.0f;
    }

}
