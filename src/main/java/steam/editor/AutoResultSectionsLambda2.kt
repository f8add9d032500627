package steam.editor

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.unit.dp
import iconpack.filled.AutoResultNoticeIcon
import ui.AppStrings

internal object AutoResultSectionsLambda2 : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Notice row with one icon and one message. Padding is 18 dp, the same as the header row, but
     * the gap is 12 dp instead of its 14 dp.
     */
    internal fun renderContent(columnScope: ColumnScope, composer: Composer, changed: Int) {
        val modifier = Modifier.padding(18.dp)
        val verticalAlignment = Alignment.l()
        val horizontalArrangement = Arrangement.spacedBy(12.dp)

        Row(modifier, horizontalArrangement, verticalAlignment) {
            // No content description is passed, so the message text alone carries the notice for
            // accessibility.
            Icon(AutoResultNoticeIcon.of(Icons.Default), null, null, MaterialTheme.colorScheme.a0(),
                composer, 48, 4)
            Text(stringResource(AppStrings.autoResultMessage, composer, 0), null,
                MaterialTheme.colorScheme.T(),
                null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                MaterialTheme.typography.e(), composer, 0, 0, 131066)
        }
    }

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        renderContent(columnScope, composer, changed)
    }
}
