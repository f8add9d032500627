/*
 * Wraps openSteamAccountAddition as a no-argument function object, so it can be passed wherever a
 * () -> Unit is expected, with its four states already bound.
 */
package raltatix.ru.monica

import androidx.compose.runtime.MutableState
import navigation.SteamDockStyle

internal class OpenSteamAccountAdditionActionB(private val additionState: MutableState<*>, private val dockStyle: SteamDockStyle, private val pageState: MutableState<*>, private val previousPageState: MutableState<*>) : () -> Unit {
    fun runOpenSteamAccountAddition() {
    openSteamAccountAddition(additionState, dockStyle, pageState, previousPageState)
    }

    override fun invoke() {
        runOpenSteamAccountAddition()
    }
}
