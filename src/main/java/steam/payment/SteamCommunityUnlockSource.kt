/*
 * Enum of four constants, encoded through kotlinx.serialization.
 */
package steam.payment

import kotlinx.serialization.Serializable

/**
 * Constants encode by name, so renaming one changes serialized values.
 */
@Serializable
enum class SteamCommunityUnlockSource {
    STEAM_SUPPORT,
    STEAM_ACCOUNT_FLAGS,
    STEAM_LEVEL,
    ESTIMATE
}
