/*
 * Maps between domain security events and encrypted database rows. Writes sanitize the summary and
 * detail, encrypt them through SecurityManager and go through the DAO's transactional update, so
 * each insert also trims the table. Reads decrypt and convert rows, running the database flow on
 * the IO dispatcher.
 */
package app.account

import app.security.SecurityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class SecurityEventRepository(
    private val dao: SecurityEventDao,
    private val securityManager: SecurityManager
) {
    fun observeLatest(limit: Int = 500): Flow<List<SecurityEvent>> =
        dao.observeLatest(limit).map { list -> list.map { it.toSecurityEvent() } }
            .flowOn(Dispatchers.IO)

    /**
     * A summary that sanitizes to blank is stored as the type name, and a blank detail is stored
     * as null, so it is never encrypted.
     */
    suspend fun addEvent(
        accountId: Long?,
        type: NotificationType,
        severity: Severity,
        summary: String,
        detail: String? = null,
        occurredAt: Long = System.currentTimeMillis()
    ): Long = dao.update(
        SteamSecurityEventEntity(
            accountId = accountId,
            type = type.name,
            severity = severity.name,
            summary = securityManager.encrypt(TextSanitizer.sanitize(summary).let { if (it.isBlank()) type.name else it }),
            detail = detail?.let { TextSanitizer.sanitize(it) }?.takeUnless { it.isBlank() }?.let(securityManager::encrypt),
            occurredAt = occurredAt
        )
    )

    /**
     * Unknown type or severity strings fall back to HEALTH_CHECK and INFO rather than failing.
     */
    private fun SteamSecurityEventEntity.toSecurityEvent(): SecurityEvent =
        SecurityEvent(
            id = id,
            accountId = accountId,
            type = NotificationType.values().find { it.name == type } ?: NotificationType.HEALTH_CHECK,
            severity = Severity.values().find { it.name == severity } ?: Severity.INFO,
            summary = securityManager.decrypt(summary),
            detail = detail?.let { securityManager.decrypt(it) },
            occurredAt = occurredAt
        )
}
