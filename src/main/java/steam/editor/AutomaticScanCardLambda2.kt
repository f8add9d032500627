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
import iconpack.filled.ScanSecondaryActionIcon
import ui.AppStrings

internal object AutomaticScanCardLambda2 : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Icon, a 6 dp gap, then the secondary label. This is the same layout as the primary scan
     * button, with only the icon and label different.
     */
    internal fun renderContent(buttonScope: RowScope, composer: Composer, changed: Int) {
        // The icon has a null description, so the label beside it names the action.
        Icon(ScanSecondaryActionIcon.of(Icons.Default), null, null, 0L, composer, 48, 12)
        Spacer(Modifier.width(6.dp), composer, 6)
        Text(stringResource(AppStrings.automaticScanSecondaryAction, composer, 0), null, 0L, null, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
    }

    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        renderContent(buttonScope, composer, changed)
    }
}
