/*
 * Provides the settings rows and bottom sheets that let the user pick one ProtoWriter shape, once
 * for the Steam avatar and once for the avatar frame. The four public composables only fill in an
 * icon or title and subtitle strings, then delegate to one private settings-row builder and one
 * private selection sheet. The selected shape is not stored here: callers pass `currentShape` in
 * and get the choice back through `onShapeSelected`, so the highlight changes only after the
 * caller recomposes with the new value.
 */
package app.mdbx.ui

import app.R.string as AppStrings
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import steam.ui.ProtoWriter
import steam.ui.toComposeShape

/**
 * Avatar variant of the shared settings row; tapping it only calls `onClick`, so opening the
 * matching sheet is up to the caller.
 */
@Composable
fun steamAvatarShapeSettingsItem(
    currentShape: ProtoWriter,
    onClick: () -> Unit,
) {
    avatarShapeSettingsItem(
        icon = Icons.Default.AccountCircle,
        titleRes = AppStrings.steamAvatarShapeTitle,
        currentShape = currentShape,
        onClick = onClick,
    )
}

/**
 * Avatar variant of the shared sheet; picking a shape does not close it, so the caller decides
 * whether to dismiss after `onShapeSelected`.
 */
@Composable
fun steamAvatarShapeSelectionSheet(
    currentShape: ProtoWriter,
    onShapeSelected: (ProtoWriter) -> Unit,
    onDismiss: () -> Unit,
) {
    avatarShapeSelectionSheet(
        titleRes = AppStrings.steamAvatarShapeTitle,
        subtitleRes = AppStrings.steamAvatarShapeSubtitle,
        currentShape = currentShape,
        onShapeSelected = onShapeSelected,
        onDismiss = onDismiss,
    )
}

/**
 * Frame variant of the row; it differs from the avatar row only in its icon and title.
 */
@Composable
fun steamAvatarFrameShapeSettingsItem(
    currentShape: ProtoWriter,
    onClick: () -> Unit,
) {
    avatarShapeSettingsItem(
        icon = Icons.Default.Badge,
        titleRes = AppStrings.steamAvatarFrameShapeTitle,
        currentShape = currentShape,
        onClick = onClick,
    )
}

/**
 * Frame variant of the sheet, using the frame title and subtitle strings.
 */
@Composable
fun steamAvatarFrameShapeSelectionSheet(
    currentShape: ProtoWriter,
    onShapeSelected: (ProtoWriter) -> Unit,
    onDismiss: () -> Unit,
) {
    avatarShapeSelectionSheet(
        titleRes = AppStrings.steamAvatarFrameShapeTitle,
        subtitleRes = AppStrings.steamAvatarFrameShapeSubtitle,
        currentShape = currentShape,
        onShapeSelected = onShapeSelected,
        onDismiss = onDismiss,
    )
}

@Composable
private fun avatarShapeSettingsItem(
    icon: ImageVector,
    titleRes: Int,
    currentShape: ProtoWriter,
    onClick: () -> Unit,
) {
    // The description nests one string resource inside another: the localized shape name from
    // `shapeNameRes` fills the placeholder in `avatarShapeCurrentValue`.
    DetailRoutes.settingsItem(
        icon = icon,
        title = stringResource(titleRes),
        description = stringResource(AppStrings.avatarShapeCurrentValue, stringResource(shapeNameRes(currentShape))),
        onClick = onClick,
    )
}

/**
 * The `when` has no `else`, so adding a ProtoWriter entry causes a compile error here until that
 * entry gets a name string.
 */
private fun shapeNameRes(shape: ProtoWriter): Int =
    when (shape) {
        ProtoWriter.ROUNDED -> AppStrings.avatarShapeRounded
        ProtoWriter.CIRCLE -> AppStrings.avatarShapeCircle
        ProtoWriter.SQUARE -> AppStrings.avatarShapeSquare
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun avatarShapeSelectionSheet(
    titleRes: Int,
    subtitleRes: Int,
    currentShape: ProtoWriter,
    onShapeSelected: (ProtoWriter) -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping the sheet away, tapping outside it and pressing the Close button all lead to the
    // same `onDismiss`.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = MaterialTheme.colorScheme.background, contentColor = MaterialTheme.colorScheme.onBackground, tonalElevation = 0.dp) {
        // The theme shape is read once here and reused by every option row, so all cards share the
        // same corners.
        val sheetShape = MaterialTheme.shapes.extraLarge
        // The 560.dp height cap makes the list scroll inside the sheet when its content is taller
        // than that.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 560.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The header is a separate lazy item, so it scrolls together with the options.
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    Text(
                        text = stringResource(titleRes),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text = stringResource(subtitleRes),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // One row is built per ProtoWriter entry, in declaration order. `storedValue` is used
            // as the lazy key, so it must be distinct for each entry, because LazyColumn rejects
            // duplicate keys.
            items(ProtoWriter.entries, key = { it.storedValue }) { shape ->
                val selected = shape == currentShape
                // The whole card is clickable, and the selected shape gets the primary container
                // color plus 2.dp tonal elevation.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 64.dp),
                    onClick = { onShapeSelected(shape) },
                    shape = sheetShape,
                    color = if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLow,
                    tonalElevation = if (selected) 2.dp else 0.dp,
                ) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Preview of the shape itself
                        Surface(
                            modifier = Modifier.size(44.dp),
                            shape = shape.toComposeShape(),
                            color = MaterialTheme.colorScheme.secondaryContainer,
                            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                        ) {
                        }
                        // `weight(1f)` makes the name fill the free width, which keeps the radio
                        // button against the end of the row.
                        Text(
                            text = stringResource(shapeNameRes(shape)),
                            modifier = Modifier.weight(1f),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        // The radio button reports the same shape as the card click, so both
                        // targets behave the same way.
                        RadioButton(
                            selected = selected,
                            onClick = {
                                onShapeSelected(shape)
                            },
                        )
                    }
                }
            }
            // Footer actions: a shortcut back to SQUARE, which is disabled while SQUARE is already
            // selected, and an explicit close.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Restores the square shape
                    FilledTonalButton(
                        onClick = { onShapeSelected(ProtoWriter.SQUARE) },
                        enabled = currentShape != ProtoWriter.SQUARE,
                        modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                    ) {
                        // Clicking this button sends SQUARE through `onShapeSelected` and does not
                        // close the sheet.
                        Text(stringResource(AppStrings.avatarShapeRestoreSquare))
                    }
                    // Both buttons use `weight(1f)`, so they split the row width equally.
                    Button(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                    ) {
                        Text(stringResource(AppStrings.close))
                    }
                }
            }
        }
    }
}
