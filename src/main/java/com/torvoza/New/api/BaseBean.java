/*
 * Common response envelope; WrapperCallback treats code 0 as success and -1 as an ended login.
 */
package com.torvoza.New.api;

public class BaseBean {
    public int code;
    public String msg;
}
