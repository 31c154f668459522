/*
 * Turns Retrofit outcomes into three callbacks that subclasses implement: onSuccess, onFailed with
 * the server's message, and onHttpFailed with a localized error string. onResponse sorts by HTTP
 * status and passes 200 responses to CheckResponse, which reads the code field of a BaseBean body.
 * onFailure sorts by exception type. A code of -1 also marks the saved user as logged out, opens
 * the login screen from the application's current activity and posts a JYUserChangeEvent.
 */
package com.torvoza.New.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.JingYu.Bean.JYUserChangeEvent;
import com.torvoza.New.MainApplication;
import com.torvoza.Tools.ASManager;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.jingyu.print.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.DataFormatException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class WrapperCallback<T> implements Callback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        showLog(response);
        // Only 404, 408, 500 and 200 get their own handling. Any other status, including other 2xx
        // codes such as 201, ends in the unknown-error message.
        if (response.code() == 404) {
            onHttpFailed(getContext().getString(R.string.api_error));
            Log.e("TAG","请求错误");
        } else if (response.code() == 408) {
            Log.e("TAG", "请求超时");
            onHttpFailed(getContext().getString(R.string.api_timeout));
        } else if (response.code() == 500) {
            Log.e("TAG", "服务器错误");
            onHttpFailed(getContext().getString(R.string.api_server));
        } else if (response.code() == 200) {
            CheckResponse(response);
        } else {
            Log.e("ExceptionCode", "" + response.code());
            onHttpFailed(getContext().getString(R.string.api_unknow));
        }
    }

    /**
     * Strings come from the application-wide context, so these callbacks need no activity
     * reference.
     */
    public Context getContext() {
        return MainApplication.context;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t.getMessage() != null)
            Log.e("Exception", t.getMessage());
        // The first matching type wins. Number-format, illegal-state and JSON errors all map to
        // the parse-error message, and any unlisted exception maps to the unknown one.
        if (t instanceof UnknownHostException) {
            onHttpFailed(getContext().getString(R.string.api_connet));
        } else if (t instanceof DataFormatException) {
            onHttpFailed(getContext().getString(R.string.api_error));
        } else if (t instanceof NumberFormatException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        } else if (t instanceof IllegalStateException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        } else if (t instanceof MalformedJsonException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        } else if (t instanceof JsonSyntaxException) {
            onHttpFailed(getContext().getString(R.string.api_parse));
        } else if (t instanceof SocketTimeoutException) {
            onHttpFailed(getContext().getString(R.string.api_timeout));
        } else {
            onHttpFailed(getContext().getString(R.string.api_unknow));
        }
    }

    private void CheckResponse(Response<T> response) {
        T bean = response.body();
        // A null body, or one that does not extend BaseBean, fails the instanceof test and is
        // reported as a parse error.
        if (bean instanceof BaseBean) {
            BaseBean base = (BaseBean) bean;
            if (base.code == 0) {
                onSuccess(bean, response);
            } else if (base.code == -1) {
                onFailed(base.msg);
                JYUser user=ASManager.getASObject(JYUser.class);
                user.isLogin=false;
                ASManager.saveObject(user);
                // The login screen is started from MainApplication.currentActivity, so that field
                // must be non-null when code -1 arrives.
                MainApplication.currentActivity.startActivity(new Intent(MainApplication.currentActivity, JYLoginActivity.class));
                EventBus.getDefault().post(new JYUserChangeEvent());
            } else {
                onFailed(base.msg);
            }
        } else {
            onHttpFailed(getContext().getString(R.string.api_parse));
        }
    }

    private void showLog(Response<T> response) {
        Log.e("oye", "" + response.code());
    }

    /**
     * 请求成功，错误码为0时执行成功回调
     */
    public abstract void onSuccess(T bean, Response response);


    /**
     * 返回错误码错误信息展示到界面上
     */
    public abstract void onFailed(String msg);

    /**
     * 网络请求异常
     */
    public abstract void onHttpFailed(String msg);


}
