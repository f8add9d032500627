/*
 * Parses the text held in state with IdValidator.parse into preset metadata.
 */
package steam.workshop

import androidx.compose.runtime.MutableState

private class ShareCoroutine(private val state: MutableState<String>) {
    suspend operator fun invoke(): PresetMeta = IdValidator.parse(readAccountName(state))
}
