/*
 * Shows the loading, informational and failure states for one lazy-list item, each section
 * controlled by its own constructor value. invoke gives renderStatus the current composer, and
 * renderStatus emits up to three blocks in a fixed order: a spinner with a loading label, a status
 * message, then an error text with a retry button. With showHeader false, showMessage false and
 * failure null, nothing is emitted. With showHeader true and a failure present, both the spinner
 * and a disabled retry button appear.
 */
package steam.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import steam.library.RalleDexFailureReason

internal class GameDetailStatusItem(
    private val showHeader: Boolean,
    private val showMessage: Boolean,
    private val failure: RalleDexFailureReason?,
    private val onRetry: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    fun renderStatus(
        scope: LazyItemScope,
        composer: Composer,
    ) {

        // The spinner is fixed at 24dp and centred vertically against the loading text in a row
        // with 12dp spacing.
        if (showHeader) {

            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp))
                    Text(text = stringResource(AppStrings.loadingLabel))
                }
            )
        }

        // The message is shown independently of the failure block, so it can appear alongside an
        // error.
        if (showMessage) {

            Text(
                text = stringResource(AppStrings.statusMessage),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        // The smart cast to non-null works because failure is a private val, so failureMessage
        // always receives a non-null reason.
        if (failure != null) {

            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    Text(
                        text = failureMessage(failure),
                        color = MaterialTheme.colorScheme.error,
                    )
                    // Retrying is disabled while the header (loading) row is shown.
                    Button(
                        onClick = onRetry,
                        enabled = !showHeader,
                        content = ComposableLambdas.TonalButtonText
                    )
                }
            )
        }
    }

    @Composable
    override fun invoke(
        p1: LazyItemScope,
    ) {

        renderStatus(p1, currentComposer)
    }
}
