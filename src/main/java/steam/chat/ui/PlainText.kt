package steam.chat.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Material3 Text with its default style, under a plain JVM name so that the Java composable
 * lambdas of the chat screens can show a line of text.
 */
@JvmName("plainText")
@Composable
fun PlainText(text: String) {
    Text(text)
}
