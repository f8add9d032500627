/*
 * Serializable record of whether one app is ignored, when that last changed and its sync state;
 * toString prints it under the name WelneRexIgnoreRecord.
 */
package interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.store.interest.domain.WelneRexIgnoreRecord")
data class IgnoreRecord(
    val appId: Int,
    val ignored: Boolean,
    val updatedAt: Long,
    val syncState: SyncState,
) {
    override fun toString(): String =
        "WelneRexIgnoreRecord(appId=$appId, ignored=$ignored, updatedAt=$updatedAt, syncState=$syncState)"
}
