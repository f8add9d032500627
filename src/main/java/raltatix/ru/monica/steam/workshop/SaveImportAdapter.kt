/*
 * Is a no-argument callback that calls the view model's saveShareAsPreset on each invocation.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopViewModel

private class SaveImportAdapter(
    private val viewModel: WorkshopViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.saveShareAsPreset()
    }
}
