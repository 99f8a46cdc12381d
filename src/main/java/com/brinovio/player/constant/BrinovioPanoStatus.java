package com.brinovio.player.constant;

/**
 * 全景播放器状态机值
 */
public enum BrinovioPanoStatus {
    IDLE,             // 播放器空闲
    PREPARED,         // 全景资源准备完毕
    BUFFERING,        // 加载中
    PLAYING,          // 播放中
    /**
     * Kept apart from PAUSED so a user pause can be told from other pauses.
     */
    PAUSED_BY_USER,   // 用户暂停
    PAUSED,           // 暂停
    STOPPED,          // 媒体停止
    COMPLETE,         // 播放完毕
    ERROR
}
