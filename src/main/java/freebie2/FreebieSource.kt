package freebie2

import kotlinx.serialization.Serializable

/** One load of the free-games list, for the account [steamId] (null when signed out), at [fetchedAt]. */
@Serializable
data class FreebieSource(
    val freebies: List<Freebie>,
    val steamId: String? = null,
    val fetchedAt: Long,
) {
    val allFreebies: List<Freebie> get() = freebies
}
