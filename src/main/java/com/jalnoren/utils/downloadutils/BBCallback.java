/*
 * Splits Retrofit's Callback into two outcomes: a 2xx answer with a body goes to onSuccess, and a
 * non-2xx answer, an empty body or a transport failure goes to onFail with a message.
 */
package com.jalnoren.utils.downloadutils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BBCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 200 with a null body counts as a failure, reported as "200 OK".
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(call, response);
        } else {
            onFail(response.code() + " " + response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // getMessage can be null for exceptions that carry no message, and then onFail gets null.
        onFail(t.getMessage());
    }

    protected abstract void onSuccess(Call<T> call, Response<T> response);

    protected abstract void onFail(String msg);
}
