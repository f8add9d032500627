@file:JvmName("SteamJavaComposables")

package steam.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/*
 * Icon and Text under plain JVM names, for the Java lambda classes of the Steam screens: Java
 * cannot name Icon and Text themselves, whose JVM names carry a value-class suffix.
 */

/** An icon in the current content colour. */
@Composable
fun icon(imageVector: ImageVector, contentDescription: String?) {
    Icon(imageVector, contentDescription)
}

/** An icon tinted with the theme's error colour, for destructive actions. */
@Composable
fun errorIcon(imageVector: ImageVector, contentDescription: String?) {
    Icon(imageVector, contentDescription, tint = MaterialTheme.colorScheme.error)
}

/** A text in the current style. */
@Composable
fun text(text: String) {
    Text(text)
}

/** A text in the theme's error colour, for destructive actions. */
@Composable
fun errorText(text: String) {
    Text(text, color = MaterialTheme.colorScheme.error)
}
