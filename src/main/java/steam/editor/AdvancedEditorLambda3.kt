package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import iconpack.filled.HostsEditorActionIcon
import ui.AppStrings

internal object AdvancedEditorLambda3 : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Lays out the icon, an 8 dp gap and then the action label, in order, inside the caller's row.
     * The spacer is the only gap between them.
     */
    internal fun renderContent(buttonScope: RowScope, composer: Composer, changed: Int) {
        // No content description is passed, so the label text alone names the action.
        Icon(HostsEditorActionIcon.of(Icons.Default), null, null, 0L, composer, 48, 12)
        Spacer(Modifier.width(8.dp), composer, 6)
        Text(stringResource(AppStrings.steamHostsEditorAction, composer, 0), null, 0L, null, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
    }

    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        renderContent(buttonScope, composer, changed)
    }
}
