/*
 * Holds two strings, qq and qqQun, exposed by getters only.
 */
package com.a3733.gamebox.bean;

public class BeanConfigKefu {
    private String qq;
    private String qqQun;
    public String getQq() { return qq; }
    public String getQqQun() { return qqQun; }
}
