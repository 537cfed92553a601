/*
 * Zh response whose data is one CreateBuyGameOrder, null when unset.
 */
package com.a3733.gamebox.bean;

import com.a3733.cwbgamebox.bean.CreateBuyGameOrder;

public class ZhBuyGameOrderData extends JZhBeanBase {
    private CreateBuyGameOrder data;
    public CreateBuyGameOrder getData() { return data; }
}
