/*
 * Base response with an int code and a msg, which the JBean response types extend.
 */
package com.a3733.gamebox.bean;

public class JBeanBase {
    private int code;
    private String msg;
    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
