/*
 * Builds one shared Retrofit client for the UserAction endpoints and keeps it in static fields.
 * getInstance creates it on first use. build creates the Retrofit instance with Gson conversion
 * and an OkHttp client that logs full bodies, applies MyInterceptor, and then adds the saved
 * user's token to each request through CustomInterceptor. Every later call returns the same
 * UserAction proxy.
 */
package com.torvoza.New.api;

import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.Tools.ASManager;
import com.torvoza.Tools.HttpUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceSupport {
    /**
     * Base for every relative path in UserAction; it is passed through HttpUtil.serverUrl before
     * use.
     */
    public static final String API_URL = "http://printservice.example/api/front/";
      public static final String BASE_API_URL = API_URL;

    private static ApiServiceSupport instance;
    private static UserAction userAction;

    public static ApiServiceSupport getInstance() {
        // The first call runs build, which fills both static fields; later calls return the stored
        // instance.
        if (instance == null)
            build();
        return instance;
    }

    /**
     * Calling build again replaces both the instance and the UserAction proxy with new ones.
     */
    protected static void build() {
        instance = new ApiServiceSupport();
        Retrofit retrofit = getRestAdapter(HttpUtil.serverUrl(API_URL));
        userAction = retrofit.create(UserAction.class);
    }
    private static Retrofit getRestAdapter(String url) {
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                                                .client(getNewClient())
                                                .baseUrl(url).build();
    }

    public UserAction getUserAction() {
        return userAction;
    }

    private static OkHttpClient getNewClient() {
        OkHttpClient client;
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Interceptors run in the order they are added, so the logger sees each request before
        // CustomInterceptor adds the token. Connect and read both time out after 5000 ms.
        client = new OkHttpClient.Builder()
                .addInterceptor(logger)
                .addInterceptor(new MyInterceptor())
                .addInterceptor(new CustomInterceptor())
                .connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        return client;
    }

    /**
     * Attaches the token of the JYUser stored through ASManager to every request as a "token"
     * header.
     */
    public static class CustomInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            JYUser user =  ASManager.getASObject(JYUser.class);
            String token =  user.token;
            Request request = null;
            // Form bodies are rebuilt with their original pairs copied in encoded form, plus an
            // appended "token" field, so phone=1 becomes phone=1&token=<value>. Other requests
            // keep their body unchanged.
            if(original.body() instanceof FormBody){
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) original.body();
                for (int i = 0; i < formBody.size(); i++) {
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
                formBody = bodyBuilder.add("token",token).build();
                request = original.newBuilder()
                        .header("token", token)
                        .method(original.method(), formBody)
                        .build();
            }else {
                request = original.newBuilder()
                        .header("token", token)
                        .method(original.method(), original.body())
                        .build();
            }
            return chain.proceed(request);
        }
    }

}
