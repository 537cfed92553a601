/*
 * A Serializable download task whose only state is the game, read through getGame.
 */
package com.a3733.gamebox.okserver.download;

import com.a3733.gamebox.bean.BeanGame;

import java.io.Serializable;

/** One download task and the game it downloads. */
public class DownloadInfo implements Serializable {

    private BeanGame game;

    public BeanGame getGame() {
        return game;
    }
}
