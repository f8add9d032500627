/*
 * DisposableEffect result that calls the view model's onStop when the effect leaves composition or
 * its keys change.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.runtime.DisposableEffectResult
import steam.workshop.WorkshopViewModel

class StopOnDisposeCallback(private val vm: WorkshopViewModel) : DisposableEffectResult {
    override fun dispose() {
        vm.onStop()
    }
}
