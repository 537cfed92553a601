/*
 * Read-only coupon record of id, title and money, with money kept as a string.
 */
package com.a3733.gamebox.bean;

public class BeanCoupon {
    private String id;
    private String title;
    private String money;
    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getMoney() { return money; }
}
