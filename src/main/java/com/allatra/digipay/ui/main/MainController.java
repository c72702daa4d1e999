/*
 * Fetches the current user and, on the main thread, calls userIsBanned when the user's info is
 * flagged as banned. An UnauthorizedException goes to HttpErrorUtils; any other error shows a
 * toast and is printed.
 */
package com.allatra.digipay.ui.main;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.allatra.digipay.common.utility.HttpErrorUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import net.brineren.api.exceptions.UnauthorizedException;
import net.brineren.api.models.response.User;
import net.brineren.api.rest.ApiService;

public class MainController {
    private ApiService apiService;
    Context context;

    MainController(ApiService apiService) {
        this.apiService = apiService;
    }

    void checkCurrentSession(MainCallbacks view) {
        // The cast requires the callbacks object to also be a Context, as MainActivity is;
        // otherwise a ClassCastException is thrown. The field keeps the context for the error
        // lambda.
        context = (Context) view;
        // There is no subscribeOn here, so getCurrentUser itself decides where the request runs;
        // only delivery is moved to the main thread.
        apiService.getCurrentUser().observeOn(AndroidSchedulers.mainThread()).subscribe((User panaloUser) -> {
            Log.d("MainController", panaloUser.getInfo().isBanned() + "");
            if (panaloUser.getInfo().isBanned()) {
                view.userIsBanned();
            }
        }, throwable -> {
            if (throwable instanceof UnauthorizedException) {
                HttpErrorUtils.getError(context, throwable);

            } else {
                Toast.makeText(context.getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                throwable.printStackTrace();
            }
        });
    }
}
