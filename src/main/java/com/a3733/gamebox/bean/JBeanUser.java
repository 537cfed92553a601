/*
 * Response whose data is one BeanUser, null when unset.
 */
package com.a3733.gamebox.bean;

public class JBeanUser extends JBeanBase {
    private BeanUser data;
    public BeanUser getData() { return data; }
}
