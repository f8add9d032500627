/*
 * Exposes the view model's preset export as a function value that takes one preset and forwards it
 * unchanged.
 */
package raltatix.ru.monica.steam.workshop

import steam.workshop.WorkshopPreset
import steam.workshop.WorkshopViewModel

private class ExportPresetAdapter(
    private val viewModel: WorkshopViewModel,
) : (WorkshopPreset) -> Unit {
    override fun invoke(p1: WorkshopPreset) {
        viewModel.exportPreset(p1)
    }
}
