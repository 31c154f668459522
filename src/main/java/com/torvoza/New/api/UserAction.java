/*
 * Declares the HTTP endpoints the app uses, each as a Retrofit method whose path is relative to
 * the base URL set in ApiServiceSupport. Form-encoded calls send their arguments as form fields,
 * so CustomInterceptor also appends the token to their body. The remaining calls put their
 * arguments in the query string and get the token only as a header.
 */
package com.torvoza.New.api;

import com.torvoza.JingYu.Bean.JYLoginBean;
import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.torvoza.New.Model.HelpListBean;
import com.torvoza.New.Model.OrderListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserAction {
    @FormUrlEncoded
    @POST("user/smscode")
    Call<BooleanBaseBean> getLoginCode(@Field("phone") String phone,
                                       @Field("type") String type);

    @FormUrlEncoded
    @POST("user/reglogin")
    Call<LoginBean> pLogin(@Field("phone") String phone,
                           @Field("code") String code
    );

    /**
     * Same result type as pLogin, with the merchant's phone added.
     */
    @FormUrlEncoded
    @POST("user/merchantreglogin")
    Call<LoginBean> oLogin(@Field("phone") String phone,
                           @Field("merchat_phone") String merchat_phone,
                           @Field("code") String code
    );

    /**
     * Variant of the login that also sends a machine code.
     */
    @FormUrlEncoded
    @POST("user/machinecodelogin")
    Call<LoginBean> mLogin(@Field("phone") String phone,
                           @Field("machinecode") String machinecode,
                           @Field("code") String code
    );

    @GET("user/printdata")
    Call<OrderListBean> printList(@Query("user_id") String user_id);

    /**
     * Parsed as a LoginBean; WrapperCallback checks only its code and msg.
     */
    @FormUrlEncoded
    @POST("user/uploadprint")
    Call<LoginBean> uploadprint(@Field("user_id") String user_id,
                                @Field("content") String content,
                                @Field("meters") String meters);

    @GET("user/orderinfo")
    Call<OrderListBean> orderList(@Query("user_id") String user_id);

    /**
     * 帮助接口
     */
    @GET("help/list")
    Call<HelpListBean> helpList();

    @POST("login")
    Call<JYLoginBean> yjlogin(@Query("phone") String phone,
                              @Query("code") String code
    );

    /**
     * The timestamp and sign are sent as query parameters alongside the phone; the caller produces
     * sign.
     */
    @POST("sendcode")
    Call<BaseBean> yjSendCode(@Query("phone") String phone,
                                      @Query("timestamp") long timestamp,
                                      @Query("sign") String sign
    );

    /**
     * This call and getBindList send no user id; the only per-user value they carry is the token
     * header added by CustomInterceptor.
     */
    @POST("bindMachine")
    Call<BaseBean> yjBindMachine(@Query("machine_num") String machine_num );


    @POST("getBindList")
    Call<JYPrintListBean> yjGetBindList();

}
