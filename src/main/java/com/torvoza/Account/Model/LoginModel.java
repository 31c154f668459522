/*
 * Login and registration reply, also cached with the entered credentials.
 */
package com.torvoza.Account.Model;

// 登录注册 模型
public class LoginModel {
    public int code;
    public String msg;

    // 缓存用
    public String account;
    public String pass;
}
