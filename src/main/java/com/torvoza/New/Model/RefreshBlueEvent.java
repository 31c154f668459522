/*
 * Carries no data; PrintManager posts it after each connect attempt and on disconnect.
 */
package com.torvoza.New.Model;

public class RefreshBlueEvent {
    public RefreshBlueEvent() {
    }
}
