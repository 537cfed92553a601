/*
 * Zh response with no data part, only a retcode and a msg.
 */
package com.a3733.gamebox.bean;

public class ZhNullData extends JZhBeanBase {
}
