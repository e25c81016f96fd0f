package com.CytaVio.common;

/**
 * 退出回调：渠道没有退出界面，游戏收到 onExit 后即可关闭。
 */
public interface ExitListener {
	void onExit();
}
