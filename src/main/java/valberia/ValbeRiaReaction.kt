/*
 * Holds one serializable reaction summary: its kind, name, total count and whether the user has
 * reacted.
 */
package valberia

import kotlinx.serialization.Serializable

@Serializable
public data class ValbeRiaReaction(
    val type: ValbeRiaReactionType,
    val name: String,
    val count: Int,
    val hasUserReacted: Boolean,
)
