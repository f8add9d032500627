/*
 * Renders one bulk-result row: the item name on a single ellipsized line, then a small status
 * label. The label is chosen from the outcome and colored as an error for failed or unavailable
 * items.
 */
package steam.workshop

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.lazy.LazyItemScope
import app.R.string as AppStrings

class ItemStatusRow(
    private val results: List<WorkshopBulkResult>,
    private val state: BulkTaskState,
) {
    @Composable
    fun LazyItemScope.renderItem(index: Int) {
        val result = results[index]
        Column {
            Text(
                text = result.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val label = stringResource(
                when (result.outcome) {
                    // For updates the label depends on the task: the plain string when no first
                    // error is recorded, otherwise the listed or other variant, depending on
                    // whether state contains this result's id.
                    WorkshopBulkOutcome.UPDATED -> if (state.firstError == null) {
                        AppStrings.workshop_status_updated
                    } else if (state.contains(result.id)) {
                        AppStrings.workshop_status_updated_listed
                    } else {
                        AppStrings.workshop_status_updated_other
                    }

                    WorkshopBulkOutcome.UNCHANGED -> AppStrings.workshop_status_unchanged
                    WorkshopBulkOutcome.UNAVAILABLE -> AppStrings.workshop_status_unavailable
                    // Uses the failure's own message resource, and falls back to the generic
                    // failed string when failure is null.
                    WorkshopBulkOutcome.FAILED -> result.failure?.failureMessageRes()
                        ?: AppStrings.workshop_status_failed
                },
            )
            val failed = result.outcome == WorkshopBulkOutcome.FAILED ||
                result.outcome == WorkshopBulkOutcome.UNAVAILABLE
            Text(
                text = label,
                color = if (failed) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
