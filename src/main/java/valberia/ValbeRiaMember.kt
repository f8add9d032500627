/*
 * Member record with integer state and rank, role ids and kickExpiresAt.
 */
package valberia

data class ValbeRiaMember(
    val steamId: String,
    val state: Int,
    val rank: Int,
    val roleIds: List<String>,
    val kickExpiresAt: Long,
)
