/*
 * Holds the text and icon pieces of the Steam Workshop preset screens as composable lambdas kept
 * in fields of a singleton object, so every read of a field returns the same lambda instance. The
 * receiver type sets where each piece fits: RowScope for button content, LazyItemScope for lazy
 * list items, and none for title, text or icon slots. Each label is read through stringResource
 * when it composes, so it follows the current resources. Every Icon passes a null
 * contentDescription, which marks it as decorative for accessibility.
 */
package steam.workshop

import W0.E_2
import W0.K1_2
import W0.W1_2
import W0.X_2
import W0.a2_2
import W0.e_2
import W0.g0_2
import W0.j_2
import W0.t0_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import raltatix.ru.monica.steam.workshop.SectionHeader

/** Shared composable lambdas used by the Steam Workshop preset UI. */
internal object ComposableSingletons {
    // Button content: leading icon, label and trailing icon
    val presetSelectorContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = e_2.a(Icons.Default),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(text = stringResource(R.string.preset_selector))
        Icon(
            imageVector = j_2.a(Icons.Default),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
    }

    /**
     * Has no receiver, so it fits any slot typed as a plain composable lambda.
     */
    val presetOptionPrimaryText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_option_primary))
    }

    /**
     * Adds no size modifier, so it uses Icon's default size rather than the 18dp and 20dp set in
     * the button content lambdas.
     */
    val presetOptionPrimaryIcon: @Composable () -> Unit = {
        Icon(
            imageVector = E_2.a(Icons.Default),
            contentDescription = null,
        )
    }

    val presetOptionSecondaryText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_option_secondary))
    }

    val presetOptionSecondaryIcon: @Composable () -> Unit = {
        Icon(
            imageVector = t0_2.a(Icons.Default),
            contentDescription = null,
        )
    }

    /**
     * The LazyItemScope receiver means it can only be invoked as a lazy list item.
     */
    val presetListHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(stringResource(R.string.preset_list_header))
    }

    /**
     * Uses the same string resource as listActionConfirmButtonText.
     */
    val presetListActionButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.preset_list_action))
    }

    /**
     * The 24dp vertical padding gives the empty-state message room in the list. Its
     * onSurfaceVariant color is read from MaterialTheme when it composes, so it follows the active
     * color scheme.
     */
    val presetListEmptyItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.preset_list_empty),
            modifier = Modifier.padding(vertical = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    val presetActionPrimaryText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_action_primary))
    }

    /**
     * Like the other slot icons, it has no size modifier.
     */
    val presetActionPrimaryIcon: @Composable () -> Unit = {
        Icon(
            imageVector = K1_2.a(Icons.Default),
            contentDescription = null,
        )
    }

    val presetActionSecondaryText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_action_secondary))
    }

    /**
     * Takes the default Icon size.
     */
    val presetActionSecondaryIcon: @Composable () -> Unit = {
        Icon(
            imageVector = g0_2.a(Icons.Default),
            contentDescription = null,
        )
    }

    val presetActionTertiaryText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_action_tertiary))
    }

    /**
     * Takes the default Icon size.
     */
    val presetActionTertiaryIcon: @Composable () -> Unit = {
        Icon(
            imageVector = a2_2.a(Icons.Default),
            contentDescription = null,
        )
    }

    /**
     * R.string.preset_delete is also used by deleteConfirmButtonText and deleteDialogTitle, so
     * changing that resource renames all three.
     */
    val presetDeleteText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_delete))
    }

    val presetDeleteIcon: @Composable () -> Unit = {
        Icon(
            imageVector = X_2.a(Icons.Default),
            contentDescription = null,
        )
    }

    // Button content: leading icon and label
    val presetAddButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = W1_2.a(Icons.Default),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(text = stringResource(R.string.preset_add))
    }

    /**
     * The confirm button shows the same wording as the dialog title.
     */
    val deleteConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.preset_delete))
    }

    /**
     * All three cancel labels share R.string.cancel.
     */
    val deleteCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    val deleteDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_delete))
    }

    /**
     * Its RowScope receiver fits it as button content, unlike the title and message lambdas below.
     */
    val presetDialogConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.preset_dialog_confirm))
    }

    /**
     * Shares R.string.cancel with the other cancel buttons.
     */
    val presetDialogCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    val presetDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_dialog_title))
    }

    /**
     * The message is a fixed string resource and takes no arguments.
     */
    val presetDialogMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_dialog_message))
    }

    val listActionConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.preset_list_action))
    }

    val listActionCancelButtonText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.cancel))
    }

    /**
     * Its title resource differs from the preset_list_action string on the confirm button.
     */
    val listActionDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.preset_list_action_title))
    }
}
