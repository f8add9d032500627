/*
 * Holds ready-made composable lambdas for dialog titles, button labels and action icons. Each
 * property is one lambda value created once with the object, so every caller passing it into a
 * slot shares the same instance. Lambdas with a RowScope receiver match button content slots, and
 * the others fit plain composable slots such as titles or icons. Most labels are fixed escaped
 * literals; only two read string resources.
 */
package app.binding

import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

internal object SteamGroupChannelLambdas {
    /**
     * The RowScope receiver lets this lambda be passed straight into a Material3 button's content
     * slot.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text("\u53d6\u6d88")
    }

    val createChannelTitle: @Composable () -> Unit = {
        Text("\u521b\u5efa\u9891\u9053")
    }

    val channelNameTitle: @Composable () -> Unit = {
        Text("\u9891\u9053\u540d\u79f0")
    }

    val createButton: @Composable RowScope.() -> Unit = {
        Text("\u521b\u5efa")
    }

    /**
     * The icon's content description is null because the Text beside it carries the label. The
     * 18dp icon size and 6dp start padding space the two inside the row.
     */
    val outlinedCreateButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, null, Modifier.size(18.dp))
        Text("\u521b\u5efa", modifier = Modifier.padding(start = 6.dp))
    }

    val saveButton: @Composable RowScope.() -> Unit = {
        Text("\u4fdd\u5b58")
    }

    val cancelTextButton: @Composable RowScope.() -> Unit = {
        Text("\u53d6\u6d88")
    }

    val renameChannelTitle: @Composable () -> Unit = {
        Text("\u91cd\u547d\u540d\u9891\u9053")
    }

    val channelNameLabel: @Composable () -> Unit = {
        Text("\u9891\u9053\u540d\u79f0")
    }

    /**
     * stringResource resolves when this composes, so the text follows the current configuration's
     * resources, unlike the fixed literals elsewhere in this object.
     */
    val resourceTextButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.confirm_label))
    }

    val secondTextButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.dismiss_label))
    }

    val deleteChannelQuestion: @Composable () -> Unit = {
        Text("\u5220\u9664\u9891\u9053\uff1f")
    }

    /**
     * Unlike the Add icon, each of these icons has a non-null content description, which
     * accessibility services can announce.
     */
    val moveUpIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowUpward, "\u4e0a\u79fb")
    }

    val moveDownIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowDownward, "\u4e0b\u79fb")
    }

    val renameIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Edit, "\u91cd\u547d\u540d")
    }

    val deleteIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Delete, "\u5220\u9664")
    }
}
