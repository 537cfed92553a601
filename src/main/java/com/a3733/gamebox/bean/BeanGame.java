/*
 * Serializable game record with ids, title, package and version data, a cloud status, download and
 * media fields, and a Morepic holder for picture lists. Only the title has a setter.
 */
package com.a3733.gamebox.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields makes older serialized copies unreadable.
 */
public class BeanGame implements Serializable {
    private String id;
    private String title;
    private int cloudStatus;
    private String packageName;
    private int versionCode;
    private Morepic morepic;
    private String downA;
    private String videoThumb;
    private String classid;
    private String sizeA;
    private String section_name;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getCloudStatus() { return cloudStatus; }
    public String getPackageName() { return packageName; }
    public int getVersionCode() { return versionCode; }
    public Morepic getMorepic() { return morepic; }
    public String getDownA() { return downA; }
    public String getVideoThumb() { return videoThumb; }
    public String getClassid() { return classid; }
    public String getSizeA() { return sizeA; }
    public String getSection_name() { return section_name; }
    /**
     * Must stay Serializable because it is a field of BeanGame; otherwise, serializing a game with
     * a non-null morepic throws NotSerializableException.
     */
    public static class Morepic implements Serializable {
        private List<String> big;
        public List<String> getBig() { return big; }
    }
}
