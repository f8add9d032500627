@file:JvmName("QuickAccessJavaComposables")

package app.steam.widget

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/*
 * Text and TopAppBar under plain JVM names for the widget configure screen's Java lambda
 * classes: Java cannot name the library composables, whose JVM names carry a value-class suffix.
 */

@Composable
fun titleText(text: String) {
    Text(text)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun titleBar(title: @Composable () -> Unit) {
    TopAppBar(title = title)
}
