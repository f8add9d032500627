/*
 * Wraps the view model as a no-argument function that, when invoked, clears its selected
 * confirmations.
 */
package steam.token.ui

import steam.viewmodel.SteamSessionViewModel

internal class ClearConfirmationsFunction(
    private val viewModel: SteamSessionViewModel,
) : () -> Unit {
    override fun invoke(): Unit = clearConfirmations()

    fun clearConfirmations() {
        viewModel.clearSelectedConfirmations()
    }
}
