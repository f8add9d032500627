/*
 * Holds the avatar update's sha bytes and the verified groups, which may be null.
 */
package app.reader

private data class SteamGroupAvatarUpdateResult(
    val sha: ByteArray,
    val verifiedGroups: List<valberia.SteamGroup>?
)
