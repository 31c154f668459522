/*
 * Pairs a name with a byte array, keeping both references exactly as passed.
 */
package com.torvoza.JingYu.Bean;

public class JYPrintQueueBean {

    public String name;
    public byte[] datas;

    public JYPrintQueueBean(String name, byte[] datas) {
        this.name = name;
        this.datas = datas;
    }
}
