// Stand-in for the platform's mobile services.
package com.huawei.hms.jos.games.player;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class Player {
	private final AuthHuaweiId account;
	private final String signTs = String.valueOf(System.currentTimeMillis());

	public Player(AuthHuaweiId account) {
		this.account = account;
	}

	public String getPlayerId() {
		return account.openId;
	}

	public String getDisplayName() {
		return account.displayName;
	}

	public int getLevel() {
		return account.level;
	}

	public String getSignTs() {
		return signTs;
	}

	/**
	 * A local hash, not a signature the server can verify.
	 */
	public String getPlayerSign() {
		return Integer.toHexString((account.openId + account.level + signTs).hashCode());
	}
}
