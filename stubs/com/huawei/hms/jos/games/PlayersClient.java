// Stand-in for the platform's mobile services.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

/**
 * Only three of the real client's methods.
 */
public interface PlayersClient {
	Task<Player> getCurrentPlayer();

	Task<String> submitPlayerEvent(String playerId, String eventId, String eventType);

	Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId);
}
