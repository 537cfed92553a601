package com.a3733.gamebox.bean;

import java.util.List;

public class JBeanAllCoupon extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public static class DataBean {
        private List<BeanAllCoupon> list;
        public List<BeanAllCoupon> getList() { return list; }
        public void setList(List<BeanAllCoupon> list) { this.list = list; }
        public static class BeanAllCoupon {
            private String id;
            private String title;
            private String money;
            private BeanGame game;
            private boolean takeStatus;
            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getMoney() { return money; }
            public void setMoney(String money) { this.money = money; }
            public BeanGame getGame() { return game; }
            public void setGame(BeanGame game) { this.game = game; }
            public boolean getTakeStatus() { return takeStatus; }
            public void setTakeStatus(boolean takeStatus) { this.takeStatus = takeStatus; }
        }
    }
}
