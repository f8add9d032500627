/*
 * Returns a bound reference so callers can trigger the preset reset later.
 */
package steam.workshop

private fun WorkshopViewModel.resetPresetsRef(): () -> Unit = this::resetContentForPresets
