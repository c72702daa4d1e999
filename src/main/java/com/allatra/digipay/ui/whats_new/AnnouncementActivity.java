/*
 * Shows a release-notes screen whose text comes from Firebase Remote Config. onCreate sets the
 * layout and toolbar, then getData fetches the config. When the fetch succeeds, it activates the
 * config, splits the "changelog" string into tab-indented lines and shows them in the notes view
 * with clickable links. A toolbar menu item closes the screen.
 */
package com.allatra.digipay.ui.whats_new;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.base.BaseActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AnnouncementActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.txtVersionTitle)
    protected TextView version_tv;
    @BindView(R.id.txtVersionNotes)
    protected TextView notes_tv;


    @SuppressLint("SetTextI18n")
    private void getData() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        firebaseRemoteConfig.setConfigSettings(configSettings);

        // The fetch accepts cached values up to 15 * 60 = 900 seconds old. The completion listener
        // runs on the main thread, so it can update the views directly.
        firebaseRemoteConfig.fetch(15 * 60).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // Activating first makes getString read the newly fetched values rather than the
                // previously active ones.
                firebaseRemoteConfig.activateFetched();

                String logs = firebaseRemoteConfig.getString("changelog");
                version_tv.setText("Version 4.7.1");
                notes_tv.setText(getLogs(logs));
                // Linkify turns URLs and similar text into link spans; the movement method is what
                // makes tapping them work.
                Linkify.addLinks(notes_tv, Linkify.ALL);
                notes_tv.setMovementMethod(LinkMovementMethod.getInstance());
                Log.e("DIGIPAY", logs + "");
            } else {
                Log.e("Digipay", "Failed to fetch data from remote config");
            }
        });
    }

    /**
     * Splits on the literal separator "||" (the pipes are escaped because split takes a regex) and
     * puts each piece on its own tab-indented line, so "a||b" yields "\ta\n\tb\n".
     */
    private String getLogs(String logs) {
        StringBuilder output = new StringBuilder();
        for (String log : logs.split("\\|\\|")) {
            output.append("\t").append(log).append("\n");
        }
        return output.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);

        setSupportActionBar(toolbar);
        getData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notif, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_close_button) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty override, so none of the base behaviour runs for this screen.
     */
    @Override
    protected void setOrientationAsPortrait() {

    }
}
