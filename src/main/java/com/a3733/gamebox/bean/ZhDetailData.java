/*
 * Zh response whose data is one ZhItemBean, null when unset.
 */
package com.a3733.gamebox.bean;

public class ZhDetailData extends JZhBeanBase {
    private ZhItemBean data;
    public ZhItemBean getData() { return data; }
}
