package valberia

import kotlinx.serialization.Serializable

/**
 * A Steam group chat as the group list shows it: its id, name, tagline, avatar, member count and when
 * its last message came (epoch seconds; null when unknown).
 */
@Serializable
data class Chapter(
    val id: String,
    val name: String = "",
    val summary: String = "",
    val avatar: String? = null,
    val memberCount: Int = 0,
    val lastAt: Long? = null,
)
