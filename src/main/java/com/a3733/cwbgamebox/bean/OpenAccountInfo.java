package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import java.util.List;

public class OpenAccountInfo extends JBeanBase {
    private List<DataBean> data;
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }
    public static class DataBean {
        private String id;
        private String title;
        private String area_text;
        private String pid;
        private String cate_id;
        private String content;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getArea_text() { return area_text; }
        public void setArea_text(String area_text) { this.area_text = area_text; }
        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
        public String getCate_id() { return cate_id; }
        public void setCate_id(String cate_id) { this.cate_id = cate_id; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
