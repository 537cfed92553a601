/*
 * Mutable group of category entries under a title; both fields stay null until set.
 */
package com.a3733.cwbgamebox.bean;

import java.util.List;

public class OpenAccountClassicFilterData {
    private String title;
    private List<OpenAccountClassicBean> dataList;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public List<OpenAccountClassicBean> getDataList() { return dataList; }
    public void setDataList(List<OpenAccountClassicBean> dataList) { this.dataList = dataList; }
}
