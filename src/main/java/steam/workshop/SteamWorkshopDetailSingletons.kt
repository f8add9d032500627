/*
 * Holds fixed composable lambdas that render button labels, a dialog title and an icon, each
 * reading its string resource when composed. Because they are vals of an object, each lambda is
 * built once, and every read returns the same instance for callers to pass as a content slot.
 */
package steam.workshop

import W0.F_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings

internal object SteamWorkshopDetailSingletons {
    val buttonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.detailButtonLabel))
    }

    val icon: @Composable () -> Unit = {
        Icon(F_2.a(Icons.Default), contentDescription = null)
    }

    val confirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.dialogConfirmLabel))
    }

    val dismissButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.dialogDismissLabel))
    }

    /**
     * Shows the same string resource as confirmButtonLabel, so the title and the confirm button
     * read alike.
     */
    val dialogTitle: @Composable () -> Unit = {
        Text(stringResource(AppStrings.dialogConfirmLabel))
    }

    val secondConfirmButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.secondConfirmLabel))
    }

    val secondDismissButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.dialogDismissLabel))
    }

    val extraButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.extraActionLabel))
    }
}
