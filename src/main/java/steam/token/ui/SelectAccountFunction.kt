/*
 * Adapts an untyped callback to selectAccount; the value must be a Number, so Int 7 becomes id 7L.
 */
package steam.token.ui

import steam.viewmodel.SteamSessionViewModel

internal class SelectAccountFunction(
    private val viewModel: SteamSessionViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = selectAccountById((value as Number).toLong())

    fun selectAccountById(id: Long) {
        viewModel.selectAccount(id)
    }
}
