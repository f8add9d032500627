/*
 * Adds the small badges under a review card into the caller's flow row, one for each flag that is
 * set, and a vote-count badge only when the count is above zero.
 */
package steam.store.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.drawReviewCardTags(
    votesUp: Int,
    funny: Boolean,
    early: Boolean,
    refund: Boolean,
) {
    if (votesUp > 0) {
        reviewLabel(stringResource(R.string.votesUp, votesUp))
    }
    if (funny) reviewLabel(stringResource(R.string.funny))
    if (early) reviewLabel(stringResource(R.string.early))
    if (refund) reviewLabel(stringResource(R.string.refund))
}
