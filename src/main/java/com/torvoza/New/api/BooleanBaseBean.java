/*
 * Response envelope whose data carries a single Boolean result, as returned by the SMS code
 * request.
 */
package com.torvoza.New.api;

public class BooleanBaseBean extends BaseBean {
    public Boolean data;
}
