package filtersheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.R.string as AppStrings
import androidx.compose.ui.unit.dp

/**
 * Draws the overflow badge reporting how many tags are not shown individually.
 */
internal class TagBadgeCountLambda(
    private val count: Int,
) : (r_2, Int) -> Unit {

    override fun invoke(composer: r_2, i: Int) {
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1175991551,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexTagBadges.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:479)",
                )
            }
            // count is the sole format argument to moreTagsCount and is not checked here, so 0 or
            // a negative value is formatted as given.
            val s = stringResource(AppStrings.moreTagsCount, arrayOf<Any>(count), composer, 0)
            val style: TextStyle = MaterialTheme.typography.labelSmall
            // Padding and style repeat TagBadgeLambda, so this badge matches the individual tag
            // badges.
            Text(
                s,
                Modifier.padding(horizontal = 9.dp, vertical = 5.dp),
                0L,
                null,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                style,
                composer,
                48,
                0,
                131068,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
