package com.a3733.cwbgamebox.bean;

public class BeanCloudScreenConfig {
    private int id;
    private String name;
    private int width;
    private int height;
    private boolean auto;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public boolean isAuto() { return auto; }
    public void setAuto(boolean auto) { this.auto = auto; }
    public BeanCloudScreenConfig(int id, String name, int width, int height, boolean auto) {
        this.id = id; this.name = name; this.width = width; this.height = height; this.auto = auto;
    }
    public BeanCloudScreenConfig(int id, String name, int width, int height) { this(id, name, width, height, false); }
}
