/*
 * Passes each request on, then inspects any reply whose status is neither 200 nor 201. The whole
 * error body is buffered and read from a copy, then parsed with plain Gson into the API's own
 * response model. The message and data in that model are checked in a fixed order and mapped to
 * UnauthorizedException, InvalidAmountException or a plain IOException. Replies that match no rule
 * are returned unchanged.
 */
package net.brineren.api.interceptors;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import net.brineren.api.exceptions.InvalidAmountException;
import net.brineren.api.exceptions.UnauthorizedException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ErrorInterceptor implements Interceptor {

    private Gson gson;
    /**
     * Substring that marks a banned-user message in a failure reply.
     */
    private static String IS_BANNED = "User is banned";

    public ErrorInterceptor() {
        // Plain Gson, not the configured instance from GsonUtils, so no custom adapters or
        // exclusion rules apply here.
        gson = new Gson();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // For example, 204 or 400 are inspected, while 201 passes straight through.
        if (response.code() != 200 && response.code() != 201) {
            RealResponseBody bodyClone = (RealResponseBody) response.body();
            if (bodyClone != null) {
                BufferedSource source = bodyClone.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                // Reading from a clone leaves the buffered bytes unread, so the returned response
                // body can still be consumed afterwards.
                Buffer clone = buffer.clone();
                String responseString = clone.readString(StandardCharsets.UTF_8);
                net.brineren.api.models.response.Response resp;
                try {
                    resp = gson.fromJson(responseString,
                            net.brineren.api.models.response.Response.class);
                } catch (JsonParseException e) {
                    // Malformed JSON in an error body still surfaces as an IOException, with the
                    // parse error kept as its cause.
                    throw new IOException("Unknown error occurred", e);
                }
                // Gson returns null for an empty body, so an empty error body passes through
                // unchanged.
                if (resp == null) {
                    return response;
                }
                // Checks run in this order. A deactivation or unauthorized reply wins over one
                // that also carries data, and data wins over a banned message.
                if (resp.getMessage() == null) {
                    throw new UnauthorizedException("Unknown error occurred");
                } else if (resp.getMessage().startsWith("Your account has been deactivated.")) {
                    throw new UnauthorizedException(resp.getMessage());
                } else if (resp.isUnauthorized()) {
                    throw new UnauthorizedException(resp.getMessage());
                }else if(resp.getData() != null) {
                    InvalidAmountException exception = new InvalidAmountException();
                    exception.response = resp;
                    throw exception;
                }else if(!resp.isSuccess() && resp.getMessage().contains(IS_BANNED)){
                    throw new UnauthorizedException(resp.getMessage());
                }else if(!resp.isSuccess() && resp.getMessage() != null && !resp.getMessage().contains(IS_BANNED)){
                    throw new IOException(resp.getMessage());
                }
            }
        }

        // Reached for 200 or 201, a null body, or a parsed reply matching no branch, such as one
        // marked successful.
        return response;
    }
}
