/*
 * Carries a type code that is 1 unless the sender changes the field.
 */
package com.torvoza.New.Model;

public class RefreshViewEvent {
    public int type = 1;
}
