package app.chat2

import kotlinx.serialization.Serializable

/** A chat sticker the account owns, with the image it shows. */
@Serializable
data class Effect(
    val name: String,
    val cleanName: String = name,
    val function: Int = 0,
    val rank: Int = 1,
    val receivedAt: Long = 0,
    val appId: Int = 0,
    val imageUrl: String = "",
) {
    /** The chat command that sends this sticker. */
    val command: String
        get() = "/sticker $name"
}
