/*
 * Binds the addition state, dock style and both page states up front, so that a later invoke()
 * calls openSteamAccountAddition with exactly those values.
 */
package raltatix.ru.monica

import androidx.compose.runtime.MutableState
import navigation.SteamDockStyle

internal class OpenSteamAccountAdditionActionC(private val additionState: MutableState<*>, private val dockStyle: SteamDockStyle, private val pageState: MutableState<*>, private val previousPageState: MutableState<*>) : () -> Unit {
    fun runOpenSteamAccountAddition() {
    openSteamAccountAddition(additionState, dockStyle, pageState, previousPageState)
    }

    override fun invoke() {
        runOpenSteamAccountAddition()
    }
}
