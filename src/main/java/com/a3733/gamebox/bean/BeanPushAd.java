package com.a3733.gamebox.bean;

public class BeanPushAd {
    private String id;
    private String title;
    private String tuiType;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTuiType() { return tuiType; }
}
