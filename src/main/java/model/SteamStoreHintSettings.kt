package model

/** Which hints the Steam store pages show; every hint is on until the user turns it off. */
data class SteamStoreHintSettings(
    val ownershipHintsEnabled: Boolean = true,
    val familySharingHintsEnabled: Boolean = true,
    val wishlistHintsEnabled: Boolean = true,
    val storeTagsEnabled: Boolean = true,
)
