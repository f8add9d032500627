package filtersheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as r_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Draws one tag badge with the given text in the theme's w() style.
 */
internal class TagBadgeLambda(
    private val text: String,
) : (r_2, Int) -> Unit {

    override fun invoke(composer: r_2, i: Int) {
        // Only two flag bits are tested. For i = 2 or 6 the result is 2 and composer.u() decides;
        // any value with bit 1 set, like 3, always draws the badge.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -87947840,
                    i,
                    -1,
                    "raltatix.ru.monica.steam.store.filters.ui.WelneRexTagBadges.<anonymous>.<anonymous>.<anonymous> (WelneRexAdvancedFilterSheet.kt:465)",
                )
            }
            val style: TextStyle = MaterialTheme.typography.labelSmall
            // The padding values 9 and 5 and the style match TagBadgeCountLambda.
            val m = Modifier.padding(horizontal = 9.dp, vertical = 5.dp)
            Text(
                text,
                m,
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
                1,
                0,
                null,
                style,
                composer,
                48,
                24576,
                114684,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
