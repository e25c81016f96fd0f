// Stand-in for the platform's mobile services.
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class PlayerExtraInfo {
	private final AuthHuaweiId account;

	public PlayerExtraInfo(AuthHuaweiId account) {
		this.account = account;
	}

	public boolean getIsRealName() {
		return account.realName;
	}

	public boolean getIsAdult() {
		return account.adult;
	}

	public String getPlayerId() {
		return account.openId;
	}

	/**
	 * Fixed at zero; the real one reports play time.
	 */
	public int getPlayerDuration() {
		return 0;
	}
}
