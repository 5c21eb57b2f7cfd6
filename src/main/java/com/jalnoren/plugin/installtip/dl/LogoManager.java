/*
 * Builds one Retrofit client on TipSystem.URL_BASE with a Gson converter and hands out
 * form-encoded POST calls for the logo info. The caller gets a Call that has not run yet and
 * executes or enqueues it itself; with enqueue, callbacks are posted to the main looper through a
 * Handler. get() creates the single instance lazily under the class lock.
 */
package com.jalnoren.plugin.installtip.dl;

import android.os.Handler;
import android.os.Looper;

import com.jalnoren.plugin.installtip.beans.LogoBean;
import com.jalnoren.plugin.installtip.logic.TipSystem;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class LogoManager {
    private static LogoManager instance;
    private final LogoService service;

    interface LogoService {
        @FormUrlEncoded
        @POST
        Call<LogoBean> postLogoData(@Url String method, @Field("language") String language,
                                    @Field("appkey") String appkey, @Field("lable") String lable);
    }

    private LogoManager() {
        // Callbacks run on the main thread, as Retrofit does on a device
        Handler main = new Handler(Looper.getMainLooper());
        // URL_BASE is a static final read once when TipSystem loads, so changing tip.base later
        // does not move this client; Retrofit also needs the base to end in '/', as the default
        // does.
        service = new Retrofit.Builder()
                .baseUrl(TipSystem.URL_BASE)
                .callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(LogoService.class);
    }

    public static synchronized LogoManager get() {
        if (instance == null) {
            instance = new LogoManager();
        }
        return instance;
    }

    public Call<LogoBean> postLogoData(String method, String language, String appkey, String lable) {
        return service.postLogoData(method, language, appkey, lable);
    }
}
