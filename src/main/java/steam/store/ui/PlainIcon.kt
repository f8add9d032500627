package steam.store.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Material3 Icon with its default modifier and tint, under a plain JVM name so that the Java
 * composable lambdas of this app can draw an icon.
 */
@JvmName("plainIcon")
@Composable
fun PlainIcon(imageVector: ImageVector, contentDescription: String?) {
    Icon(imageVector, contentDescription)
}
