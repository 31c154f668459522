/*
 * Holds a login flag, false by default, and a token string.
 */
package com.torvoza.JingYu.Bean;

public class JYUser {
    public boolean isLogin = false;
    public String token = "";
}
