/*
 * Adapts an untyped callback to toggleConfirmation; the value must be a String key, or the cast
 * throws.
 */
package steam.token.ui

import steam.viewmodel.SteamSessionViewModel

internal class ToggleConfirmationFunction(
    private val viewModel: SteamSessionViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = toggleConfirmationKey(value as String)

    fun toggleConfirmationKey(key: String) {
        viewModel.toggleConfirmation(key)
    }
}
