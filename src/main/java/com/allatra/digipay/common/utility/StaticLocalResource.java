/*
 * Lazily builds one process-wide holder that reads two JSON assets as text, once, when it is
 * constructed, and then serves them through getters. getInstance creates the holder under a class
 * lock on the first call and returns that same holder afterwards. The assets are therefore read at
 * most once per process, and any context passed on later calls is ignored.
 */
package com.allatra.digipay.common.utility;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class StaticLocalResource {
    private static volatile StaticLocalResource INSTANCE;

    private Context mContext;
    private String mDomesticFlights;
    private String mCabinClass;

    private StaticLocalResource(Context context) {
        mContext = context;

        initializeStringsFromFiles();
    }

    public static StaticLocalResource getInstance(Context context) {
        synchronized (StaticLocalResource.class) {
            if (INSTANCE == null) {
                // The application context is kept instead of the caller's, so the singleton does
                // not hold on to an activity.
                INSTANCE = new StaticLocalResource(context.getApplicationContext());
            }
        }
        return INSTANCE;
    }

    private void initializeStringsFromFiles() {
        mCabinClass = readFromFile(mContext, "cabin_class.json");
        mDomesticFlights = readFromFile(mContext, "domestic_flights.json");
    }

    /**
     * Returns the asset's lines joined with no separators, so a file with the two lines "{" and
     * "}" yields "{}". A missing or unreadable asset is logged and yields an empty string.
     */
    private String readFromFile(Context context, String filename) {
        String ret = "";

        try {
            InputStream inputStream = context.getAssets().open(filename);

            if ( inputStream != null ) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);

                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ( (receiveString = bufferedReader.readLine()) != null ) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        }
        catch (FileNotFoundException e) {
            Timber.e(e, e.getMessage());
        }
        catch (IOException e) {
            Timber.e(e, e.getMessage());
        }

        return ret;
    }

    public String getCabinClass() {
        return mCabinClass;
    }

    public String getDomesticFlights() {
        return mDomesticFlights;
    }
}
