package com.Player.Core;

/**
 * 登陆过程监听
 */
public interface OnFinishListener {
	/**
	 * 成功
	 */
	void onComplete();

	/**
	 * 失败
	 */
	void onError();

}
