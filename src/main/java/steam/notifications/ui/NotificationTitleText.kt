/*
 * Draws a title row: an error-outline icon followed by the title text, centered vertically, with
 * 14dp padding around the row and 10dp between icon and text.
 */
package steam.notifications.ui

import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NotificationTitleText(private val title: String) {
    @Composable
    fun renderTitle() {
        Row(
            modifier = Modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, so accessibility services
            // read only the title.
            Icon(imageVector = Icons.Default.ErrorOutline, contentDescription = null)
            // weight(1f) gives the text all the width left after the icon, so a long title wraps
            // instead of pushing the icon out.
            Text(text = title, modifier = Modifier.weight(1f))
        }
    }
}
