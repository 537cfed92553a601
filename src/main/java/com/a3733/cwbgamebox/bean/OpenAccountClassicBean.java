package com.a3733.cwbgamebox.bean;

public class OpenAccountClassicBean {
    private String id;
    private String pid;
    private String title;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPid() { return pid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
