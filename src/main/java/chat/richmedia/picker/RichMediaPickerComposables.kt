/*
 * Holds four picker item lambdas with no receiver and one RowScope lambda for button content.
 */
package chat.richmedia.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R.string as AppStrings
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh

/**
 * Provides reusable composable UI elements (Text and Icons).
 */
object RichMediaPickerComposables {
    /**
     * The icon items pass their string resource as content description, so the label is announced
     * by accessibility services, not shown; only thirdPickerItem shows its label as text.
     */
    val firstPickerItem: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, stringResource(AppStrings.pickerFirstItemLabel))
    }

    val secondPickerItem: @Composable () -> Unit = {
        Icon(Icons.Default.Close, stringResource(AppStrings.pickerSecondItemLabel))
    }

    val thirdPickerItem: @Composable () -> Unit = {
        Text(stringResource(AppStrings.pickerThirdItemLabel))
    }

    /**
     * Uses the same Close icon as secondPickerItem, told apart only by its label.
     */
    val fourthPickerItem: @Composable () -> Unit = {
        Icon(Icons.Default.Close, stringResource(AppStrings.pickerFourthItemLabel))
    }

    /**
     * Reuses pickerFirstItemLabel, so it shows the same text that firstPickerItem gives as its
     * icon description.
     */
    val pickerTextButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(AppStrings.pickerFirstItemLabel))
    }
}
