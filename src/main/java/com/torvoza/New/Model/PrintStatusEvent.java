/*
 * Holds a single int status that is set once, at construction.
 */
package com.torvoza.New.Model;

public class PrintStatusEvent {
    public int status;

    public PrintStatusEvent(int status) {
        this.status = status;
    }
}
