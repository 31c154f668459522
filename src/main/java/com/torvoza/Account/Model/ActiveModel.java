/*
 * Activation reply holding a code, default -1, and a message, default empty.
 */
package com.torvoza.Account.Model;

// 激活账号 模型
public class ActiveModel {
    public int code= -1;
    public String msg= "";
}
