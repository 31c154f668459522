/*
 * Carries no data; PrintManager posts it when discovery reports a new unbonded device.
 */
package com.torvoza.New.Model;

public class BlueChangeEvent {
    public BlueChangeEvent() {
    }
}
