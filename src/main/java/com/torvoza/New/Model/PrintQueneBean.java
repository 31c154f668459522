/*
 * PrintManager keeps a list of these; each pairs raw bytes with text.
 */
package com.torvoza.New.Model;

public class PrintQueneBean {
    public byte[] printString;
    public String text;
}
