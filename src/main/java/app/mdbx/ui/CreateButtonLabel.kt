/*
 * Renders the create button's label. While the view model's create status is Creating it shows a
 * small spinner followed by the "creating" text, and for every other status it shows the plain
 * create text.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.vault.MdbxViewModel

@Composable
fun CreateButtonLabel(status: MdbxViewModel.CreateStatus) {
    if (status is MdbxViewModel.CreateStatus.Creating) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            strokeWidth = 2.dp,
        )
        // Button content is laid out as a row, so this fixed gap keeps the spinner off the text.
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.mdbx_creating))
    } else {
        Text(stringResource(R.string.mdbx_create))
    }
}
