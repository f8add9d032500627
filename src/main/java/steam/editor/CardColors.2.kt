package steam.editor

import androidx.compose.ui.graphics.Color

private data class CardColors(val container: Color, val content: Color) {
  /**
   * Overrides the data-class default, so printed values read AutomaticCardColors(...) rather than
   * CardColors(...).
   */
  override fun toString(): String = "AutomaticCardColors(container=$container, content=$content)"
}
