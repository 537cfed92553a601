package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;

public class BeanWelfareDetails extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private String title;
        private String content;
        private boolean status_card;
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public boolean getStatus_card() { return status_card; }
        public void setStatus_card(boolean status_card) { this.status_card = status_card; }
    }
}
