/*
 * Passes both boolean arguments, in the same order, to the view model's setSubscribed, as a
 * two-argument function value.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopViewModel

private class SubscribeAdapter(
    private val viewModel: WorkshopViewModel,
) : (Boolean, Boolean) -> Unit {
    override fun invoke(
        p1: Boolean,
        p2: Boolean,
    ) {
        viewModel.setSubscribed(p1, p2)
    }
}
