package com.a3733.gamebox.bean;

public class BeanConfigKefu {
    private String qq;
    private String qqQun;
    private String tel;
    public String getQq() { return qq; }
    public void setQq(String qq) { this.qq = qq; }
    public String getQqQun() { return qqQun; }
    public void setQqQun(String qqQun) { this.qqQun = qqQun; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
}
