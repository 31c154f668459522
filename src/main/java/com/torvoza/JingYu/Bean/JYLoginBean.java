/*
 * Extends BaseBean with a data object that holds a single token string.
 */
package com.torvoza.JingYu.Bean;

import com.torvoza.New.api.BaseBean;

public class JYLoginBean extends BaseBean {

    public Login data;

    public class Login{
        public String token;
    }
}
