/*
 * Drives BBCallback's routing directly, with a null Call, through one anonymous subclass that
 * writes what it received into result. It covers four cases: a 200 with a body, a 200 with no
 * body, a 404 and a thrown IOException.
 */
package com.jalnoren.utils.downloadutils;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Response;

public class BBCallbackTest {
    private String result;

    private final BBCallback<String> callback = new BBCallback<String>() {
        @Override
        protected void onSuccess(Call<String> call, Response<String> response) {
            result = "success " + response.body();
        }

        @Override
        protected void onFail(String msg) {
            result = "fail " + msg;
        }
    };

    @Test
    public void routesEachOutcome() {
        callback.onResponse(null, Response.success("logo"));
        assertEquals("success logo", result);
        callback.onResponse(null, Response.success(null));
        // Response.success gives code 200 and message OK, so the empty body is reported as "200
        // OK".
        assertEquals("fail 200 OK", result);
        callback.onResponse(null, Response.error(404, ResponseBody.create(MediaType.get("text/plain"), "")));
        // Response.error sets the message to "Response.error()", which onFail receives after the
        // code.
        assertEquals("fail 404 Response.error()", result);
        callback.onFailure(null, new IOException("refused"));
        assertEquals("fail refused", result);
    }
}
