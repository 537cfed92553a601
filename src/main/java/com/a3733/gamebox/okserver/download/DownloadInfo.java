package com.a3733.gamebox.okserver.download;

import com.a3733.gamebox.bean.BeanGame;

import java.io.Serializable;

/** One download task: its url, where the file goes and the game it downloads. */
public class DownloadInfo implements Serializable {

    private String url;
    private String targetPath;
    private BeanGame game;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public BeanGame getGame() {
        return game;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }
}
