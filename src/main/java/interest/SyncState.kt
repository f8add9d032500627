/*
 * Serializable sync states; buildSnapshot keeps local records in any state except SYNCED.
 */
package interest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("raltatix.ru.monica.steam.store.interest.domain.WelneRexIgnoreSyncState")
enum class SyncState {
    SYNCED,
    PENDING,
    LOCAL_ONLY,
}
