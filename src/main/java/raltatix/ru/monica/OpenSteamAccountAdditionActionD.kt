/*
 * Turns the openSteamAccountAddition call into a () -> Unit value; invoke() and
 * runOpenSteamAccountAddition() do the same thing with the four captured arguments.
 */
package raltatix.ru.monica

import androidx.compose.runtime.MutableState
import navigation.SteamDockStyle

internal class OpenSteamAccountAdditionActionD(private val additionState: MutableState<*>, private val dockStyle: SteamDockStyle, private val pageState: MutableState<*>, private val previousPageState: MutableState<*>) : () -> Unit {
    fun runOpenSteamAccountAddition() {
    openSteamAccountAddition(additionState, dockStyle, pageState, previousPageState)
    }

    override fun invoke() {
        runOpenSteamAccountAddition()
    }
}
