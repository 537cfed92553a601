/*
 * Base of the Zh responses, with an int retcode and a msg; it is unrelated to JBeanBase.
 */
package com.a3733.gamebox.bean;

public class JZhBeanBase {
    private int retcode;
    private String msg;
    public int getRetcode() { return retcode; }
    public String getMsg() { return msg; }
}
