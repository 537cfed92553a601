/*
 * Card record holding ids, titles, a pass string, the linked BeanGame and a section name.
 */
package com.a3733.gamebox.bean;

public class BeanCard {
    private String id;
    private String gameId;
    private String title;
    private String titlegame;
    private String game_title;
    private String cardpass;
    private BeanGame game;
    private String section_name;
    /**
     * Only cardpass, game and section_name have setters, so only those three can change after
     * loading. The rest can be filled only by reflection and otherwise stay null.
     */
    public String getId() { return id; }
    public String getGameId() { return gameId; }
    public String getTitle() { return title; }
    public String getTitlegame() { return titlegame; }
    public String getGame_title() { return game_title; }
    public String getCardpass() { return cardpass; }
    public void setCardpass(String cardpass) { this.cardpass = cardpass; }
    public BeanGame getGame() { return game; }
    public void setGame(BeanGame game) { this.game = game; }
    public String getSection_name() { return section_name; }
    public void setSection_name(String section_name) { this.section_name = section_name; }
}
