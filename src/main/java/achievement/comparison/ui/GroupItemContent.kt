/*
 * Renders the profile group at a lazy-list index as a ProfileGroupRow whose click passes that
 * group to onClick.
 */
package achievement.comparison.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velvirel.ProfileGroup

class GroupItemContent(
    private val groups: List<ProfileGroup>,
    private val onClick: (ProfileGroup) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must lie within the bounds of groups.
        val group = groups[index]
        ProfileGroupRow(
            group = group,
            action = GroupSelectAction(onClick, group)
        )
    }
}
