/*
 * Shows one banner image from a URL in a full-width dialog with a transparent background and a
 * close button. newInstance puts the URL into the arguments, and onCreateView inflates the layout
 * into dialogView. onViewCreated loads the image with Picasso, and onResume sizes the window. The
 * fragment must be created through newInstance, because onViewCreated reads the URL from
 * getArguments().
 */
package com.allatra.digipay.ui.store.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.allatra.digipay.R;
import com.squareup.picasso.Picasso;

public class BannerFragment extends DialogFragment {
    /**
     * Argument key under which newInstance stores the image URL.
     */
    private static final String IMAGE_URL = "IMAGE_URL";
    /**
     * Kept after inflation so that onViewCreated and onResume can look up child views.
     */
    protected View dialogView;

    public static BannerFragment newInstance(String image_url) {

        Bundle args = new Bundle();
        args.putString(IMAGE_URL, image_url);
        BannerFragment fragment = new BannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        dialogView = inflater.inflate(R.layout.dialog_fragment, container, false);
        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Window sizing is done in onResume, when the dialog and its window exist. MATCH_PARENT
        // width with WRAP_CONTENT height spans the screen horizontally and fits the content
        // vertically.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(params);
        Button closeBtn = dialogView.findViewById(R.id.closeBtn);
        // This replaces the listener set in onViewCreated, so after resume the button calls
        // dismiss rather than cancel.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = dialogView.findViewById(R.id.imageView);
        Button closeBtn = dialogView.findViewById(R.id.closeBtn);
        closeBtn.setOnClickListener(v -> getDialog().cancel());

        // Picasso loads the URL asynchronously and fills imageView once the download completes.
        Picasso.get().load(getArguments().getString(IMAGE_URL)).into(imageView);

    }
}
