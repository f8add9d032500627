package steam.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import iconpack.filled.AutoResultHeaderIcon
import iconpack.mirrored.AutoResultTrailingIcon
import ui.AppStrings

internal object AutoResultSectionsLambda1 : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Header row: a leading icon, a title and subtitle column, then a trailing icon. The row is
     * padded 18 dp with 14 dp between children.
     */
    internal fun renderContent(columnScope: ColumnScope, composer: Composer, changed: Int) {
        val modifier = Modifier.padding(18.dp)
        val verticalAlignment = Alignment.i()
        val horizontalArrangement = Arrangement.spacedBy(14.dp)

        Row(modifier, horizontalArrangement, verticalAlignment) {
            Icon(AutoResultHeaderIcon.of(Icons.Default), null, null, MaterialTheme.colorScheme.a0(),
                composer, 48, 4)
            // Weight 1 gives this column all the width left after both icons, which keeps the
            // trailing icon at the row's end.
            Column(Modifier.weight(1f)) {
                Text(stringResource(AppStrings.autoResultTitle, composer, 0), null, 0L, null,
                    0L, null, FontWeight.e(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    MaterialTheme.typography.A(), composer, 1572864, 0, 131006)
                Text(stringResource(AppStrings.autoResultSubtitle, composer, 0), null,
                    MaterialTheme.colorScheme.T(),
                    null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    MaterialTheme.typography.e(), composer, 0, 0, 131066)
            }
            // The AutoMirrored icon flips horizontally under right-to-left layout, so it stays
            // oriented toward the row's end.
            Icon(AutoResultTrailingIcon.of(Icons.AutoMirrored.Filled), null, null,
                MaterialTheme.colorScheme.T(),
                composer, 48, 4)
        }
    }

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        renderContent(columnScope, composer, changed)
    }
}
