/*
 * Lazy-list item that shows ProfileDetail for its group. The LazyItemScope argument goes unused.
 */
package achievement.comparison.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velvirel.ProfileGroup

internal class ProfileDetailItemContent(
    private val group: ProfileGroup
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ProfileDetail(group = group)
    }
}
