package steam.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import iconpack.filled.ScanActionIcon
import ui.AppStrings

internal object BenchmarkCardLambda1 : Function3<RowScope, Composer, Int, Unit> {
    internal fun renderContent(buttonScope: RowScope, composer: Composer, changed: Int) {
        // A decorative icon with no description. The label that follows names the action.
        Icon(ScanActionIcon.of(Icons.Default), null, null, 0L, composer, 48, 12)
        // The gap comes from start padding on the label, not a Spacer. Start padding moves to the
        // left-side gap's mirror under right-to-left layout.
        Text(stringResource(AppStrings.resolverBenchmarkAction, composer, 0),
            Modifier.padding(start = 6.dp), 0L, null, 0L, null, null, null, 0L, null, null, 0L,
            0, false, 0, 0, null, null, composer, 48, 0, 262140)
    }

    override fun invoke(buttonScope: RowScope, composer: Composer, changed: Int) {
        renderContent(buttonScope, composer, changed)
    }
}
