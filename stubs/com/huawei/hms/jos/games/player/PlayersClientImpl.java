// Stand-in for the platform's mobile services.
package com.huawei.hms.jos.games.player;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayersClientImpl implements PlayersClient {
	/** The events submitted, as "TYPE:transactionId". */
	public static final List<String> EVENTS = new ArrayList<String>();

	private static final int NOT_SIGNED_IN = 7400;

	@Override
	public Task<Player> getCurrentPlayer() {
		AuthHuaweiId account = HuaweiIdAuthManager.signedIn;
		if (account == null) {
			return new Task<Player>(null, new ApiException(new Status(NOT_SIGNED_IN)));
		}
		return new Task<Player>(new Player(account), null);
	}

	@Override
	public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
		String transactionId = "GAMEBEGIN".equals(eventType) ? UUID.randomUUID().toString() : eventId;
		EVENTS.add(eventType + ":" + transactionId);
		return new Task<String>("{\"transactionId\":\"" + transactionId + "\"}", null);
	}

	/**
	 * The transaction id is ignored here; the real call uses it to find that session's info.
	 */
	@Override
	public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
		AuthHuaweiId account = HuaweiIdAuthManager.signedIn;
		if (account == null) {
			return new Task<PlayerExtraInfo>(null, new ApiException(new Status(NOT_SIGNED_IN)));
		}
		return new Task<PlayerExtraInfo>(new PlayerExtraInfo(account), null);
	}
}
