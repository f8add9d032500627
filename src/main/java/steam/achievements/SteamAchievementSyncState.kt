/*
 * Snapshot of achievement sync progress for one account; the defaults describe an IDLE state with
 * no account, zero counts and no failure.
 */
package steam.achievements

import steam.library.RalleDexFailureReason

data class SteamAchievementSyncState(
    val accountId: Long? = null,
    val steamId: String? = null,
    val phase: QMReminder = QMReminder.IDLE,
    val completedGames: Int = 0,
    val totalGames: Int = 0,
    val currentAppId: Int? = null,
    val failure: RalleDexFailureReason? = null,
) {
    /**
     * True only in the QUEUED and RUNNING phases; any other phase counts as inactive.
     */
    val isActive: Boolean
        get() = phase == QMReminder.QUEUED || phase == QMReminder.RUNNING
}
