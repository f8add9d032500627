/*
 * Holds the paired background and foreground colours that the automatic scan card applies to
 * itself.
 */
package steam.editor

import androidx.compose.ui.graphics.Color

internal data class CardColors(
    val container: Color,
    val content: Color,
) {
  override fun toString(): String = "AutomaticCardColors(container=$container, content=$content)"
}
