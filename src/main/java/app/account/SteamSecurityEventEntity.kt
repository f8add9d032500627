/*
 * One security event row: summary and detail hold encrypted text, type and severity hold enum
 * names, and the nullable accountId is indexed.
 */
package app.account

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "steam_security_events",
    indices = [Index("accountId")]
)
data class SteamSecurityEventEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val accountId: Long?,
    val type: String,
    val severity: String,
    val summary: String,
    val detail: String?,
    val occurredAt: Long = System.currentTimeMillis()
)
