/*
 * Response type whose nested DataBean only scopes BeanAllCoupon. A BeanAllCoupon is a coupon with
 * id, title, money, a linked BeanGame and a take status.
 */
package com.a3733.gamebox.bean;

public class JBeanAllCoupon extends JBeanBase {
    public static class DataBean {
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
            public boolean getTakeStatus() { return takeStatus; }
            /**
             * takeStatus is the only settable field, so it can change locally while the other
             * fields stay as loaded.
             */
            public void setTakeStatus(boolean takeStatus) { this.takeStatus = takeStatus; }
        }
    }
}
