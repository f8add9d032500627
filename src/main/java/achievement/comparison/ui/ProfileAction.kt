/*
 * No-argument action that passes its bound friend to onClick.
 */
package achievement.comparison.ui

import steam.friends.Friend

internal class ProfileAction(
    private val onClick: (Friend) -> Unit,
    private val friend: Friend
) : () -> Unit {
    override fun invoke() = onClick(friend)
}
