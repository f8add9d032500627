/*
 * Function object mapping a profile group to its groupId string.
 */
package achievement.comparison.ui

import velvirel.ProfileGroup

internal object GroupIdReference : Function1<ProfileGroup, String> {
    override fun invoke(group: ProfileGroup): String = group.groupId
}
