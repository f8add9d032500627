package app.graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** A painter drawing [icon], for the places that take a painter rather than an image vector. */
@Composable
fun iconPainter(icon: ImageVector): Painter = rememberVectorPainter(icon)
