package com.a3733.gamebox.bean;

public class ZhItemBean {
    private String id;
    private String title;
    private String gameId;
    private String gameName;
    private String icon;
    private String price;
    private String server;
    private String desc;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getGameId() { return gameId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public String getGameName() { return gameName; }
    public void setGameName(String gameName) { this.gameName = gameName; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getServer() { return server; }
    public void setServer(String server) { this.server = server; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
