package com.a3733.gamebox.bean;

public class JZhBeanBase {
    private int retcode;
    private String msg;
    public int getRetcode() { return retcode; }
    public void setRetcode(int retcode) { this.retcode = retcode; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
