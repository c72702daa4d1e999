/*
 * Uploads a deposit-slip image and then submits a top-up request for the signed-in agent,
 * reporting each outcome to the attached TopUpFormView. Either getPhotoId overload posts the image
 * to uploadDepositSlip. On success it shows the returned document URL and keeps the ImageUpload in
 * a field. topupCredits later puts that field's id into the request. Network calls are subscribed
 * on the io scheduler and observed on the Android main thread, and every view call is skipped when
 * no view is attached.
 */
package com.allatra.digipay.ui.top_up.presenter;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.Uri;

import com.allatra.digipay.ui.top_up.fragment.TopUpFormView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.models.request.DeviceDetails;
import net.brineren.api.models.request.TopUpRequest;
import net.brineren.api.models.request.Topup;
import net.brineren.api.models.response.ImageUpload;
import net.brineren.api.rest.ApiService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.HttpException;

public class TopUpFormPresenter extends MvpBasePresenter<TopUpFormView> {
    /**
     * Passed to TopUpRequest.generateRequest as the source value of every top-up request.
     */
    private static final String SOURCE_MOBILE = "MOBILE";

    private ApiService apiService;
    private DigipayAccountManager digipayAccountManager;
    /**
     * Result of the latest successful image upload. It is null until one succeeds, and each later
     * success replaces it, so a top-up uses the last image uploaded.
     */
    private ImageUpload imageUpload;

    @Inject
    public TopUpFormPresenter(ApiService apiService, DigipayAccountManager digipayAccountManager) {
        this.apiService = apiService;
        this.digipayAccountManager = digipayAccountManager;
    }

    private MultipartBody generateMultipartRequest(String agent_id, String bank, String date, String amount, int document_id){
        return new MultipartBody.Builder()
                .addFormDataPart("agent_id", agent_id)
                .addFormDataPart("topup[bank]", bank)
                .addFormDataPart("topup[date]", date)
                .addFormDataPart("topup[amount]", amount)
                .addFormDataPart("document[id]", String.valueOf(document_id))
                .build();
    }


    /**
     * Wraps the URI in a single form part named attachment[document] with file name image.jpeg.
     * The image bytes are read only when OkHttp writes the body, not here.
     */
    private  MultipartBody imageuploadRequest(final ContentResolver contentResolver, Uri uri){
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.addFormDataPart("attachment[document]", "image.jpeg",
                new InputStreamRequestBody(MediaType.parse("image/jpeg"), contentResolver, uri));
        return multipartBuilder.build();
    }

    /**
     * Streams a content URI straight into the request. The stream is reopened on each writeTo, so
     * a repeated write reads the data again.
     */
    private static class InputStreamRequestBody extends RequestBody {
        private MediaType contentType;
        private ContentResolver contentResolver;
        private Uri uri;

        public InputStreamRequestBody(MediaType contentType, ContentResolver contentResolver, Uri uri) {
            this.contentType = contentType;
            this.contentResolver = contentResolver;
            this.uri = uri;
        }

        @Override
        public @Nullable
        MediaType contentType() {
            return contentType;
        }

        @Override
        public void writeTo(@NotNull BufferedSink sink) throws IOException {
            // openInputStream can return null; in that case nothing is written and the part is
            // sent empty.
            InputStream inputStream = contentResolver.openInputStream(uri);
            if(inputStream != null) {
                // The try-with-resources block closes the Okio source, and with it the input
                // stream, even if writeAll fails partway.
                try (Source source = Okio.source(inputStream)) {
                    sink.writeAll(source);
                }
            }
        }

        @Override
        public long contentLength() throws IOException {
            // -1 tells OkHttp the length is unknown, since it cannot be known without reading the
            // stream. The multipart body that holds this part then also reports an unknown length.
            return -1;
        }
    }

    @SuppressLint("CheckResult")
    public void topupCredits(Topup topup) {
        // Needs a successful getPhotoId first. Otherwise imageUpload is null, the exception is
        // caught below, nothing is sent and the view is shown the error.
        try {
            // An exception while building the request, for example when getUser returns null, is
            // handled by the catch below and never reaches the subscriber.
            String agent_id = digipayAccountManager.getUser().getAgent_id();
            DeviceDetails deviceDetails = DeviceDetails.getInstance();
            // imageUpload's id is read once, when the request is built, so an upload that finishes
            // after this call does not change this request.
            apiService.createTopupRequest(TopUpRequest.generateRequest(topup, agent_id, imageUpload.getId(), SOURCE_MOBILE, deviceDetails))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(status -> {
                if(getView() != null) {
                    getView().successTopUp(topup, agent_id);
                }
            }, throwable -> {
                if (getView() != null) {
                    // HTTP error responses go to processError with the whole throwable. Any other
                    // failure, such as an IOException, only shows its message.
                    if(throwable instanceof HttpException){
                        getView().processError(throwable);
                    }else {
                        getView().showError(throwable.getMessage());
                    }
                }
            });
        }catch (Exception e){
            // Handles only failures that happen while building and subscribing. Failures after
            // that reach the error lambda above.
            e.printStackTrace();
            if (getView() != null) {
                getView().showError(e.getMessage());
            }
        }

    }

    @SuppressLint("CheckResult")
    public void getPhotoId(ContentResolver contentResolver, Uri imageuri) {
        // The multipart body is built on the calling thread before subscribing, but the image
        // itself is read later, when the request body is written.
        apiService.uploadDepositSlip(imageuploadRequest(contentResolver,imageuri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUpload -> {
                    if(getView() != null) {
                        getView().displayImage(imageUpload.getDocument().getUrl());
                    }
                    // Stored whether or not a view is attached, so topupCredits can still use it.
                    this.imageUpload = imageUpload;
                }, e -> {
                    if(getView() != null) {
                        getView().processError(e);
                        getView().showError(e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Uses the same single-part layout as the URI overload but sends the file's bytes. A null file
     * adds no part.
     */
    private  MultipartBody imageuploadRequest(final File file) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        if(file != null) {
            multipartBuilder.addFormDataPart("attachment[document]", "image.jpeg",
                    RequestBody.create(file, MediaType.parse("image/jpeg")));
        }
        return multipartBuilder.build();
    }

    @SuppressLint("CheckResult")
    public void getPhotoId(File file) {
        apiService.uploadDepositSlip(imageuploadRequest(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUpload -> {
                    if(getView() != null) {
                        getView().displayImage(imageUpload.getDocument().getUrl());
                    }
                    this.imageUpload = imageUpload;
                }, e -> {
                    if(getView() != null) {
                        getView().processError(e);
                        getView().showError(e.getLocalizedMessage());
                    }
                });

    }

}
