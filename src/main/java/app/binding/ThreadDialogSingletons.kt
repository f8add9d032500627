/*
 * Supplies prebuilt composable pieces for the thread screen: a centred progress spinner for use as
 * a lazy list item, three icons, two button labels and a title. The icons take their content
 * descriptions from string resources. The labels and the title use fixed literal text, so they do
 * not follow the device locale. Each lambda is a val of an object, so one instance is shared by
 * all callers.
 */
package app.binding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Forum
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

// Composable content lambdas shared by the group chat thread screen.
object ThreadDialogSingletons {
    // Loading indicator shown as a list item.
    val lambda1: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The 22.dp spinner sits in a full-width box with 8.dp padding on every side, so the
            // item is 22 + 8 + 8 = 38.dp tall.
            CircularProgressIndicator(
                modifier = Modifier.size(22.dp),
                strokeWidth = 2.dp
            )
        }
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.headerIconDescription)
        )
    }

    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Forum,
            contentDescription = stringResource(AppStrings.actionIconDescription)
        )
    }

    /**
     * The tint comes from the theme's error colour, so it changes with the active color scheme.
     */
    val lambda4: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ErrorOutline,
            contentDescription = stringResource(AppStrings.badgeIconDescription),
            modifier = Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.error
        )
    }

    /**
     * The RowScope receiver matches a button content slot.
     */
    val lambda5: @Composable (RowScope.() -> Unit) = {
        Text("删除")
    }

    val lambda6: @Composable (RowScope.() -> Unit) = {
        Text("取消")
    }

    /**
     * Has no receiver, so it fits a plain slot such as a dialog title.
     */
    val lambda7: @Composable () -> Unit = {
        Text("删除这条群组消息？")
    }

}
