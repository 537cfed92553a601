/*
 * Adds nothing to JZhBeanBase, so only retcode and msg are read.
 */
package com.a3733.gamebox.bean;

public class ZhLoginSendCodeData extends JZhBeanBase {
}
