/*
 * Holds one workshop download's identifiers, display data and outcome; nullable fields default to
 * null, completed to false, and created to the construction time in milliseconds.
 */
package app.depot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps encoded records decodable even if the class is renamed or moved.
 */
@Serializable
@SerialName("example.monica.steam.workshop.download.WorkshopDownloadRecord")
data class WorkshopDownloadRecord(
    val id: String,
    val appId: Int,
    val itemId: String,
    val title: String,
    val preview: String,
    val tree: String,
    val handleKey: String? = null,
    val accountId: String? = null,
    val steamId: String? = null,
    val savedRoot: String? = null,
    val completed: Boolean = false,
    val failure: String? = null,
    val created: Long = System.currentTimeMillis(),
)
