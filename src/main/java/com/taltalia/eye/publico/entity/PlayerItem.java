/*
 * Holds per-player options: whether audio is needed, false by default or when the no-argument
 * constructor is used, and a thumbnail countdown that starts at 6 and is only stored here.
 */
package com.taltalia.eye.publico.entity;

public class PlayerItem {

    private boolean isNeedAudio = false; //默认不需要
    private int thumbnailCountDown = 6;

    public PlayerItem(boolean isNeedAudio) {
        this.isNeedAudio = isNeedAudio;
    }

    public PlayerItem() {
        this(false);
    }

    public boolean isNeedAudio() {
        return isNeedAudio;
    }

    public void setNeedAudio(boolean needAudio) {
        isNeedAudio = needAudio;
    }

    public int getThumbnailCountDown() {
        return thumbnailCountDown;
    }

    public void setThumbnailCountDown(int thumbnailCountDown) {
        this.thumbnailCountDown = thumbnailCountDown;
    }
}
