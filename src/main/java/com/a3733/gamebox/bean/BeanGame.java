package com.a3733.gamebox.bean;

import java.io.Serializable;
import java.util.List;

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
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getCloudStatus() { return cloudStatus; }
    public void setCloudStatus(int cloudStatus) { this.cloudStatus = cloudStatus; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public Morepic getMorepic() { return morepic; }
    public String getDownA() { return downA; }
    public void setDownA(String downA) { this.downA = downA; }
    public String getVideoThumb() { return videoThumb; }
    public String getClassid() { return classid; }
    public String getSizeA() { return sizeA; }
    public String getSection_name() { return section_name; }
    public void setSection_name(String section_name) { this.section_name = section_name; }
    public static class Morepic implements Serializable {
        private List<String> big;
        public List<String> getBig() { return big; }
    }
}
