/*
 * Posts form requests through one shared OkHttp client with 5 s connect and read timeouts, then
 * hands the result to a callback on the main thread. serverUrl swaps each url's scheme and host
 * for the server system property first. Transport errors, non-2xx statuses and bodies that are not
 * a JSON object all end in onComplete with success false.
 */
package com.torvoza.Tools;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    /**
     * Names the server to use instead of the address written in the code, e.g.
     * -Djingyu.server=http://127.0.0.1:8080 for the stand-in server.
     */
    public static final String SERVER_SETTING = "jingyu.server";

    /**
     * AccountTest reads this field by reflection under the name client to wait for running calls,
     * so renaming it breaks that test.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .build();

    /**
     * The url with its scheme and host replaced by the server setting, when one is set.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (server == null || server.length() == 0) {
            return url;
        }
        // Only a lowercase scheme followed by :// and the host up to the first slash is swapped.
        // The path and query stay, and a url not matching that start is returned unchanged.
        return url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * Posts the params as a form and calls back on the main thread.
     */
    public static void post(String url, HashMap<String, Object> params, final HttpJsonCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            body.add(param.getKey(), String.valueOf(param.getValue()));
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(body.build()).build();
        // The OkHttp callbacks run on a worker thread, and posting through this main-looper
        // handler is what makes onComplete run on the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(false, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so it is consumed on both paths. A 500
                // reply is reported as HTTP 500 with its text dropped.
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    complete(false, null, "HTTP " + response.code());
                    return;
                }
                try {
                    complete(true, new JSONObject(text), "");
                } catch (JSONException e) {
                    complete(false, null, e.getMessage());
                }
            }

            private void complete(final boolean success, final JSONObject rspObj, final String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onComplete(success, rspObj, msg);
                    }
                });
            }
        });
    }
}
