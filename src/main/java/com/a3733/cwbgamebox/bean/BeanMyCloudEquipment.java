/*
 * Response listing the user's cloud devices: a count of available devices and a list of Equipment.
 * Each entry has an id, an int expiry code and its game. Only the game can be replaced after the
 * object is built, through setGame.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import java.util.List;

public class BeanMyCloudEquipment extends JBeanBase {
    private DataBean data;
    public DataBean getData() { return data; }
    public static class DataBean {
        private int available_devices;
        private List<Equipment> list;
        public int getAvailable_devices() { return available_devices; }
        public List<Equipment> getList() { return list; }
    }
    public static class Equipment {
        private String id;
        private int expire_code;
        private BeanGame game;
        public String getId() { return id; }
        public int getExpire_code() { return expire_code; }
        public BeanGame getGame() { return game; }
        public void setGame(BeanGame game) { this.game = game; }
    }
}
