/*
 * Response holding a list of open-account entries, each with id, title, server text and content;
 * GameDetailOpenAccountAdapter binds all but the id into its rows.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import java.util.List;

public class OpenAccountInfo extends JBeanBase {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public static class DataBean {
        private String id;
        private String title;
        private String area_text;
        private String content;
        public String getId() { return id; }
        public String getTitle() { return title; }
        public String getArea_text() { return area_text; }
        public String getContent() { return content; }
    }
}
