/*
 * Zh user profile with id, username, nickname, sex, birthday and token, all stored as strings.
 */
package com.a3733.gamebox.bean;

public class ZhUserBean {
    private String id;
    private String username;
    private String nickname;
    private String sex;
    private String birthday;
    private String token;
    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getNickname() { return nickname; }
    /**
     * Nickname, sex and birthday have setters, so a profile can be edited in place; id, username
     * and token stay as loaded.
     */
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getToken() { return token; }
}
