/*
 * Draws one reaction as a small padded label that joins its name and count with a space, e.g. name
 * "ok" and count 3 give "ok 3".
 */
package app.binding

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import valberia.ValbeRiaReaction

internal class BubbleTextContent(
    private val reaction: ValbeRiaReaction,
) {
    @Composable
    operator fun invoke() {
            Text(
                text = reaction.name + " " + reaction.count,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                style = MaterialTheme.typography.labelSmall,
            )
    }
}
