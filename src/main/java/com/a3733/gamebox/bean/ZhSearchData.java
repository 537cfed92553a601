/*
 * Adds nothing to ZhListData, so search results arrive as data.list.
 */
package com.a3733.gamebox.bean;

public class ZhSearchData extends ZhListData {
}
