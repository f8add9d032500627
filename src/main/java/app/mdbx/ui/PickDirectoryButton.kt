/*
 * Full-width text button that calls the supplied callback to start directory picking. Its
 * AnimatedVisibilityScope receiver means it can only be placed inside AnimatedVisibility content,
 * such as the card's reveal block.
 */
package app.mdbx.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun AnimatedVisibilityScope.PickDirectoryButton(onPickDirectory: () -> Unit) {
    TextButton(
        onClick = { onPickDirectory() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(stringResource(R.string.mdbx_choose_directory))
    }
}
