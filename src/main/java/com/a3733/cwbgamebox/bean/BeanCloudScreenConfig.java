/*
 * Screen preset with an id, a name, a width and a height, plus an auto flag.
 */
package com.a3733.cwbgamebox.bean;

public class BeanCloudScreenConfig {
    private int id;
    private String name;
    private int width;
    private int height;
    private boolean auto;
    public int getId() { return id; }
    public String getName() { return name; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public BeanCloudScreenConfig(int id, String name, int width, int height, boolean auto) {
        this.id = id; this.name = name; this.width = width; this.height = height; this.auto = auto;
    }
    /**
     * The shorter constructor builds a preset with auto set to false.
     */
    public BeanCloudScreenConfig(int id, String name, int width, int height) { this(id, name, width, height, false); }
}
