/*
 * Category entry with its own id, a parent id pid and a title, all kept as strings.
 */
package com.a3733.cwbgamebox.bean;

public class OpenAccountClassicBean {
    private String id;
    private String pid;
    private String title;
    public String getId() { return id; }
    public String getPid() { return pid; }
    public String getTitle() { return title; }
}
