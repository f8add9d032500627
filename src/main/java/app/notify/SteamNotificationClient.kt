/*
 * Calls the Steam notification service through BrabeLorApi for an account with a real Steam ID and
 * a non-blank access token. Fetching asks for read notifications and counts, then hands the raw
 * response and check time to parseSteamNotifications. Marking as read cleans and validates the
 * IDs, then posts them as a protobuf body.
 */
package app.notify

import app.account.Account
import steam.ProtoWriter
import steam.BrabeLorApi
import steam.notifications.domain.NotificationSnapshot
import steam.notifications.domain.parseSteamNotifications

/** 基于[BrabeLorApi]的Steam通知客户端：获取通知并用[parseSteamNotifications]解析成[NotificationSnapshot]，或发送MarkNotificationsRead。 */
class SteamNotificationClient(
    private val api: BrabeLorApi = BrabeLorApi(),
) {
    /** 获取通知（含已读通知、置顶计数与确认计数）。 */
    fun fetchNotifications(account: Account, checkedAt: Long = System.currentTimeMillis()): NotificationSnapshot {
        // Both public calls fail before any network request: require throws
        // IllegalArgumentException, and error throws IllegalStateException when the token is null
        // or blank.
        require(account.isRealSteamId()) { "real Steam ID required" }
        val token = account.accessToken?.takeIf { it.isNotBlank() }
            ?: error("Steam access token required")
        val response = api.get(
            "/ISteamNotificationService/GetSteamNotifications/v1/",
            mapOf(
                "include_hidden" to "false",
                "include_confirmation_count" to "true",
                "include_pinned_counts" to "true",
                "include_read" to "true",
                "count_only" to "false",
            ),
            accessToken = token,
        )
        return parseSteamNotifications(response, checkedAt)
    }

    /** 将给定的Steam通知ID标记为已读；ID会先去除空白、去重并校验。 */
    fun markNotificationsRead(account: Account, notificationIds: Collection<String>) {
        require(account.isRealSteamId()) { "real Steam ID required" }
        val token = account.accessToken?.takeIf { it.isNotBlank() }
            ?: error("Steam access token required")
        // Cleaning runs before validation, so [" 5", "5", ""] becomes ["5"]. onEach throws on the
        // first bad ID, so nothing is sent if any ID fails.
        val uniqueIds = notificationIds
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .onEach(::parseNotificationId)
        // If no IDs remain after cleaning, no request is made.
        if (uniqueIds.isEmpty()) return
        val body = ProtoWriter().apply {
            // Each ID is written as a repeated field 3.
            uniqueIds.forEach { id -> writeUInt64String(3, id) }
        }
        api.post(
            service = "ISteamNotificationService",
            method = "MarkNotificationsRead",
            body = body,
            accessToken = token,
        )
    }

    /** ID必须是正整数。 */
    private fun parseNotificationId(id: String) {
        // Rejects "0", "-1" and non-numeric text. BigInteger has no upper bound, so very large
        // numbers pass this check.
        require(id.toBigIntegerOrNull()?.signum() == 1) { "Invalid Steam notification ID" }
    }
}
