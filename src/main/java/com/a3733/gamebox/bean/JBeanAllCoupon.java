package com.a3733.gamebox.bean;

import java.util.List;

public class JBeanAllCoupon extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private List<BeanAllCoupon> list;
        public List<BeanAllCoupon> getList() { return list; }
        public static class BeanAllCoupon {
            private String id;
            private String title;
            private String money;
            private BeanGame game;
            private boolean takeStatus;
            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getMoney() { return money; }
            public BeanGame getGame() { return game; }
            public void setGame(BeanGame game) { this.game = game; }
            public boolean getTakeStatus() { return takeStatus; }
            public void setTakeStatus(boolean takeStatus) { this.takeStatus = takeStatus; }
        }
    }
}
