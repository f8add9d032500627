package chat.richmedia.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.AppStrings
import W0.I_2
import W0.w1_2

/**
 * Provides reusable composable UI elements (Text and Icons).
 */
object RichMediaPickerComposables {
    /**
     * The labels are resolved during composition, so a locale change updates them on
     * recomposition.
     */
    val firstPickerItem: @Composable () -> Unit = {
        Icon(w1_2.a(Icons.Default), stringResource(AppStrings.pickerFirstItemLabel))
    }

    /**
     * This uses the same icon as the fourth item; only the label tells the two apart.
     */
    val secondPickerItem: @Composable () -> Unit = {
        Icon(I_2.a(Icons.Default), stringResource(AppStrings.pickerSecondItemLabel))
    }

    val thirdPickerItem: @Composable () -> Unit = {
        Text(stringResource(AppStrings.pickerThirdItemLabel))
    }

    val fourthPickerItem: @Composable () -> Unit = {
        Icon(I_2.a(Icons.Default), stringResource(AppStrings.pickerFourthItemLabel))
    }

    /**
     * This reuses the first item's label, so both show the same text.
     */
    val pickerTextButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.pickerFirstItemLabel))
    }
}
