/*
 * Response whose data is one BeanCard, null when unset.
 */
package com.a3733.gamebox.bean;

public class JBeanGetCardNumber extends JBeanBase {
    private BeanCard data;
    public BeanCard getData() { return data; }
}
