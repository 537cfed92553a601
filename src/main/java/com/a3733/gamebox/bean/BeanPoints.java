package com.a3733.gamebox.bean;

public class BeanPoints {
    private String ruleName;
    private String text;
    private String num;
    public String getRuleName() { return ruleName; }
    public void setRuleName(String ruleName) { this.ruleName = ruleName; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
}
