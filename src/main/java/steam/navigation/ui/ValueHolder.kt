/*
 * Mutable holder for one SteamWindowChromeInsetsPx, which starts at that type's default value.
 */
package steam.navigation.ui

internal class ValueHolder(
    var value: SteamWindowChromeInsetsPx = SteamWindowChromeInsetsPx()
)
