/*
 * Holds fixed composable lambdas for voice-call UI: icon and text labels for join and leave
 * buttons, and icon boxes for header and footer rows. Because each is a val on an object, one
 * lambda instance is created and shared, so callers pass the same reference on every
 * recomposition.
 */
package voicecall

import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.HeadsetMic
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object VoiceCallUiSingletons {
    /**
     * Has a contentDescription because it is an icon with no text beside it.
     */
    val leaveVoiceLabel: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CallEnd,
            contentDescription = "离开语音",
        )
    }

    /**
     * The RowScope receiver lets this be passed as a button's content slot.
     */
    val joinButtonLabel: @Composable RowScope.() -> Unit = {
        Text("加入")
    }

    val voiceHeaderRow: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(72.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Null description marks it decorative; the tint is read from MaterialTheme where the
            // lambda is composed.
            Icon(
                imageVector = Icons.Default.HeadsetMic,
                contentDescription = null,
                modifier = Modifier.size(38.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        }
    }

    /**
     * The icon has no description because the following Text carries the label; the start padding
     * spaces the text from the icon.
     */
    val leaveButtonLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.CallEnd, null)
        Text("离开", Modifier.padding(start = 7.dp))
    }

    val voiceFooterRow: @Composable () -> Unit = {
        Box(
            modifier = Modifier.size(42.dp),
            contentAlignment = Alignment.Center,
        ) {
            // No tint is given, so Icon falls back to its default content color.
            Icon(
                imageVector = Icons.Default.Group,
                contentDescription = null,
            )
        }
    }
}
