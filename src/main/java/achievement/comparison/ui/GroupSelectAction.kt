/*
 * No-argument action that passes its bound profile group to onClick.
 */
package achievement.comparison.ui

import velvirel.ProfileGroup

internal class GroupSelectAction(
    private val onClick: (ProfileGroup) -> Unit,
    private val group: ProfileGroup
) : () -> Unit {
    override fun invoke() = onClick(group)
}
