/*
 * Room entity for a stored Steam account: its login and Steam Guard secrets, session tokens, and
 * user-set group, tags, colour, note and pin fields.
 */
package app.account

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on steam_id lets only one row exist per Steam ID, so inserting a second row
 * with the same steam_id breaks the constraint.
 */
@Entity(
    tableName = "steam_accounts",
    indices = [Index(value = ["steam_id"], unique = true)],
)
/**
 * With autoGenerate, Room treats an id of 0 as unset and assigns a new key on insert.
 */
data class SteamAccountEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "steam_id")
    val steamId: String,
    val accountName: String,
    val displayName: String,
    val deviceId: String,
    val sharedSecret: String,
    val identitySecret: String?,
    val revocationCode: String?,
    val tokenGid: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val steamLoginSecure: String?,
    val rawSteamGuardJson: String,
    val selected: Boolean,
    val sortOrder: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val groupName: String?,
    val tagsJson: String,
    val accentArgb: Long?,
    val note: String,
    val pinned: Boolean,
    val lastHealthCheckAt: Long?,
    /** The account's store country, as Steam told it (see AccountCountry); null until it is known. */
    val countryCode: String? = null,
)
