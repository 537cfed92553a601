/*
 * Adds nothing to ZhListData; it has the same data.list shape under its own type.
 */
package com.a3733.gamebox.bean;

public class MyZhListData extends ZhListData {
}
