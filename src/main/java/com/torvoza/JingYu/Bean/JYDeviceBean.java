/*
 * Holds a device's name and address; appending "" turns null arguments into the text "null".
 */
package com.torvoza.JingYu.Bean;

public class JYDeviceBean {

    public String name;
    public String address;

    public JYDeviceBean(String name, String address) {
        this.name = name+"";
        this.address = address+"";
    }
}
