package app.mdbx.ui

import Ta.AppStrings
import W0.b_2
import W0.p_2
import a1.H0_2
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

@Composable
fun steamAvatarShapeSettingsItem(
    currentShape: ProtoWriter,
    onClick: () -> Unit,
) {
    // The avatar and frame items differ only in icon and title; both show the same shape names.
    avatarShapeSettingsItem(
        icon = b_2.a(Icons.Default),
        titleRes = AppStrings.steamAvatarShapeTitle,
        currentShape = currentShape,
        onClick = onClick,
    )
}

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

@Composable
fun steamAvatarFrameShapeSettingsItem(
    currentShape: ProtoWriter,
    onClick: () -> Unit,
) {
    avatarShapeSettingsItem(
        icon = p_2.a(Icons.Default),
        titleRes = AppStrings.steamAvatarFrameShapeTitle,
        currentShape = currentShape,
        onClick = onClick,
    )
}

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
    // The description fills the current shape's name into the avatarShapeCurrentValue format
    // string.
    DetailRoutes.settingsItem(
        icon = icon,
        title = stringResource(titleRes),
        description = stringResource(AppStrings.avatarShapeCurrentValue, stringResource(shapeNameRes(currentShape))),
        onClick = onClick,
    )
}

/**
 * Exhaustive over the enum with no else branch, so a new shape fails to compile here until it gets
 * a name string.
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
    // Both sheets share this one layout; only the title and subtitle strings differ.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = MaterialTheme.colorScheme.c(), contentColor = MaterialTheme.colorScheme.H(), tonalElevation = 0.dp) {
        // Read once here and reused by every option row, so all rows share one shape.
        val sheetShape = MaterialTheme.shapes.d()
        // Height is capped at 560dp, so a longer list scrolls inside the sheet instead of growing
        // it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 560.dp),
            contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The header is a lazy item, so it scrolls together with the options.
            item {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.k()) {
                    Text(
                        text = stringResource(titleRes),
                        fontWeight = FontWeight.a(),
                        style = MaterialTheme.typography.y(),
                    )
                    Text(
                        text = stringResource(subtitleRes),
                        color = MaterialTheme.colorScheme.T(),
                        style = MaterialTheme.typography.c(),
                    )
                }
            }
            // Keys come from storedValue, so every entry needs a distinct storedValue, or
            // LazyColumn throws on duplicate keys. Rows follow enum declaration order.
            items(ProtoWriter.entries, key = { it.storedValue }) { shape ->
                val selected = shape == currentShape
                // The whole row and its radio button both report the choice. Picking a shape does
                // not close the sheet; the caller decides whether to dismiss. Tapping the already
                // selected shape still fires the callback.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 64.dp),
                    onClick = { onShapeSelected(shape) },
                    shape = sheetShape,
                    color = if (selected) MaterialTheme.colorScheme.b0() else MaterialTheme.colorScheme.o0(),
                    tonalElevation = if (selected) 2.dp else 0.dp,
                ) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.i(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Preview of the shape itself
                        Surface(
                            modifier = Modifier.size(44.dp),
                            shape = shape.toComposeShape(),
                            color = MaterialTheme.colorScheme.g0(),
                            contentColor = MaterialTheme.colorScheme.P(),
                        ) {
                        }
                        Text(
                            text = stringResource(shapeNameRes(shape)),
                            modifier = Modifier.weight(1f),
                            fontWeight = FontWeight.e(),
                            style = MaterialTheme.typography.A(),
                        )
                        RadioButton(
                            selected = selected,
                            onClick = {
                                onShapeSelected(shape)
                            },
                        )
                    }
                }
            }
            // The footer is the last lazy item, so it appears after the final option.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.l(),
                ) {
                    // Restores the square shape
                    H0_2.m(
                        onClick = { onShapeSelected(ProtoWriter.SQUARE) },
                        enabled = currentShape != ProtoWriter.SQUARE,
                        modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                    ) {
                    }
                    // Calls the same onDismiss as swiping the sheet away, so both paths close it
                    // the same way.
                    H0_2.h(
                        onClick = onDismiss,
                        modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                    ) {
                    }
                }
            }
        }
    }
}
