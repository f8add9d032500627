package app.mdbx.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** One round colour sample of the preview strip. */
@Composable
fun ColorSwatch(color: Color) {
    Box(modifier = Modifier.size(20.dp).clip(CircleShape).background(color))
}
