/*
 * Supplies fixed slot contents for an identity-verification dialog: a title, a message, a
 * text-button label and an outlined-button row with a fingerprint icon. Each text comes from
 * stringResource, so it follows the current locale.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

object M3IdentityVerifyDialogComposables {
    /**
     * The RowScope receiver lets this be passed directly as a button's content.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = AppStrings.identityVerifyTextButtonLabel))
    }

    val lambda2: @Composable () -> Unit = {
        Text(text = stringResource(id = AppStrings.identityVerifyTitle))
    }

    val lambda3: @Composable () -> Unit = {
        Text(text = stringResource(id = AppStrings.identityVerifyMessage))
    }

    /**
     * The icon has no content description, leaving the label as the text read aloud; the 8 dp
     * spacer separates icon and label within the button's row.
     */
    val lambda4: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Fingerprint,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(id = AppStrings.identityVerifyOutlinedButtonLabel))
    }
}
