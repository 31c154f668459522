/*
 * Carries no data, so its meaning comes from its class alone.
 */
package com.torvoza.New.Model;

public class FinishRegisterEvent {
    public FinishRegisterEvent() {
    }
}
