/*
 * Read-only Zh item. ZhItemViews fills icon, title, gameName, server and price from it; the price
 * is a string passed to a format resource.
 */
package com.a3733.gamebox.bean;

public class ZhItemBean {
    private String id;
    private String title;
    private String gameName;
    private String icon;
    private String price;
    private String server;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getGameName() { return gameName; }
    public String getIcon() { return icon; }
    public String getPrice() { return price; }
    public String getServer() { return server; }
}
