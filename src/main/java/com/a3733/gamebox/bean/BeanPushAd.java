/*
 * Read-only push ad record of an id, a title and a tuiType string.
 */
package com.a3733.gamebox.bean;

public class BeanPushAd {
    private String id;
    private String title;
    private String tuiType;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getTuiType() { return tuiType; }
}
