/*
 * A no-argument action that asks receiver to refresh the library.
 */
package steam.library.ui

import steam.library.RegionalWidgetViewModel

internal class RefreshLibraryAction(
    private val receiver: RegionalWidgetViewModel,
) : () -> Unit {
    override fun invoke() { receiver.refreshLibrary() }
}
