/*
 * Response of an order creation, carrying the new order's id as a string and its type as an int.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;

public class CreateBuyGameOrder extends JBeanBase {
    private Data data;
    public Data getData() { return data; }
    public static class Data {
        private String orderId;
        private int orderType;
        public String getOrderId() { return orderId; }
        public int getOrderType() { return orderType; }
    }
}
