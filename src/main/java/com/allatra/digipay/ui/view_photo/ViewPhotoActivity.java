/*
 * Shows a single image in a zoomable view, loading it from the URL passed in the launch intent's
 * "url" extra. The toolbar also gets an up button.
 */
package com.allatra.digipay.ui.view_photo;

import android.os.Bundle;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

public class ViewPhotoActivity extends BaseActivity {
    String imageUrl;

    @BindView(R.id.display_pv)
    protected PhotoView display_pv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_photo);

        imageUrl = getIntent().getExtras().getString("url");

        // PhotoView requires the medium scale to be below the maximum. The maximum is raised to 5
        // first so that a medium of 3 is accepted.
        display_pv.setMaximumScale(5);
        display_pv.setMediumScale(3);
        // Picasso loads the image in the background and sets it on the view when it arrives.
        Picasso.get()
                .load(imageUrl)
                .into(display_pv);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // These two calls show the up arrow and let the toolbar's home button react to taps.
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
