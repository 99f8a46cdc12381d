/*
 * Lists the single-fisheye display modes, each with a fixed integer code from 0 to 9.
 */
package com.brinovio.lib;

public enum BrinovioSingleFishPlayerType {
	SINGLEFISH_BALL_MODE(0), // 球模式
	SINGLEFISH_ONE_TO_ONE_MODE(1), // 全景1:1模式
	SINGLEFISH_FOUR_TO_ONE_MODE(2), // 4:1模式
	SINGLEFISH_FOURSCREEN_MODE(3), // 四屏模式
	SINGLEFISH_FOURSCREEN_H_MODE(4), // 四屏模式-横向
	SINGLEFISH_SMALLPLANET_MODE(5), // 小星球模式
	SINGLEFISH_MIX_MODE(6), // 组合模式
	SINGLEFISH_BOWL_MODE(7), // 碗模式
	SINGLEFISH_MIX_SIXSCREEN_MODE(8), // 六屏组合模式
	SINGLEFISH_MIX_THREESCREEN_MODE(9),; // 三屏组合模式
	private int type;

	private BrinovioSingleFishPlayerType(int type) {
		this.type = type;
	}

	/**
	 * This getter is package-private, so only code in com.brinovio.lib can read the code. As
	 * declared, the code equals ordinal() for every constant.
	 */
	int getType() {
		return type;
	}
}
