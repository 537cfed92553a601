/*
 * Response with one welfare detail: title, content and a status_card flag, all read through
 * getters; the flag is false when never assigned.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;

public class BeanWelfareDetails extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private String title;
        private String content;
        private boolean status_card;
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public boolean getStatus_card() { return status_card; }
    }
}
