/*
 * Callback that reports an int progress value for a given PlayerCore.
 */
package com.Player.Source;

import com.Player.Core.PlayerCore;

public interface LoadProgeressListener {
	void loadProgress(PlayerCore PlayCore,int progress);
}
