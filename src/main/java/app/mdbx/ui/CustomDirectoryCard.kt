/*
 * Builds the card where the user picks between the default location and a directory of their own.
 * The switch writes straight into the caller's useCustomDirectory state. The subtitle reads the
 * last path segment of the caller's customUri. The pick button appears, animated, only while the
 * switch is on. Picking is handed to onPickDirectory, so the chosen URI comes back through
 * customUri, which the caller owns, and this card then recomposes with the new name.
 */
package app.mdbx.ui

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * The AnimatedVisibilityScope receiver lets callers place this card only inside AnimatedVisibility
 * content. The nested AnimatedVisibility below supplies the scope that PickDirectoryButton
 * requires.
 */
@Composable
fun AnimatedVisibilityScope.CustomDirectoryCard(
    useCustomDirectory: MutableState<Boolean>,
    customUri: MutableState<Uri?>,
    onPickDirectory: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            ListItem(
                headlineContent = { Text(stringResource(R.string.mdbx_default_location_hint)) },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
            ListItem(
                headlineContent = { Text(stringResource(R.string.mdbx_custom_directory)) },
                supportingContent = { CustomDirectoryNameText(fileName = customUri.value?.lastPathSegment) },
                leadingContent = { Icon(Icons.Default.Folder, contentDescription = null) },
                trailingContent = { UseCustomDirectorySwitch(useCustomDirectory = useCustomDirectory) },
                colors = ListItemDefaults.colors(containerColor = Color.Transparent),
            )
            // Turning the switch off only hides the button and leaves customUri as it is. The
            // screen passes that URI on only while the switch is on, so a stale pick is never
            // submitted.
            AnimatedVisibility(
                visible = useCustomDirectory.value,
                enter = expandVertically() + fadeIn(),
            ) {
                PickDirectoryButton(onPickDirectory = onPickDirectory)
            }
        }
    }
}
