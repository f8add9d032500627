/*
 * Defines Compose lambdas for the review list section: text labels and an icon-plus-text label
 * shaped for button content slots, plus a check icon sized for a chip. The RowScope receivers
 * match the content parameter of Material3 buttons, so each label's children are laid out in one
 * row.
 */
package steam.store.ui

import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.AddComment
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width

/** Composable lambdas shared by the review list section. */
object ReviewListComposables {

    /**
     * The label text comes only from a string resource, so changing the wording needs no code
     * change here.
     */
    val ReviewListTextButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.review_list_text_button_label))
    }

    val ReviewListButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.review_list_button_label))
    }

    /**
     * A null content description marks the icon as decorative, and FilterChipDefaults.IconSize
     * matches it to standard chip icons.
     */
    val ReviewListIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Check, null, Modifier.size(FilterChipDefaults.IconSize))
    }

    // Icon followed by a label, used as TextButton content.
    val ReviewListIconTextButtonLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.AddComment, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.review_list_icon_text_button_label))
    }
}
