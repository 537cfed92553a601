/*
 * Response type that adds nothing to JBeanBase, so only code and msg are read.
 */
package com.a3733.gamebox.bean;

public class JBeanCoupon extends JBeanBase {
}
