package com.brinovio.player.constant;

/**
 * 全景播放器显示模式
 */
public enum BrinovioPanoMode {
    MOTION,         // 重力感应
    TOUCH,          // 触控
    /**
     * Display layout values; MOTION and TOUCH above are input modes.
     */
    SINGLE_SCREEN,  // 单屏显示
    DUAL_SCREEN     // 双屏显示
}
