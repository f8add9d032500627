/*
 * Renders the load button's label from a shared load state. While the state is Loading, it shows a
 * small spinner coloured for text on primary, a gap, and the loading text. Otherwise it shows only
 * the load text.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.vault.VaultViewModel

class ButtonContent(
    private val state: State<VaultViewModel.LoadState>,
) {
    @Composable
    fun RowScope.composeLabel() {
        // Reading state.value inside this composable subscribes it to the state, so the label
        // switches as soon as the load state changes.
        if (state.value is VaultViewModel.LoadState.Loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
            Text(stringResource(R.string.mdbx_webdav_loading))
        } else {
            Text(stringResource(R.string.mdbx_webdav_load))
        }
    }
}
