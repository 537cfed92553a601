/*
 * Read-only points record of a rule name, a text and a count kept as a string.
 */
package com.a3733.gamebox.bean;

public class BeanPoints {
    private String ruleName;
    private String text;
    private String num;
    public String getRuleName() { return ruleName; }
    public String getText() { return text; }
    public String getNum() { return num; }
}
