package com.a3733.gamebox.bean;

public class JBeanBase {
    private int code;
    private String msg;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
