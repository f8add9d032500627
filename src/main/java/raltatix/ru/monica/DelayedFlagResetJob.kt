/*
 * Waits two seconds in the calling coroutine, then sets the shared flag back to false.
 */
package raltatix.ru.monica

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class DelayedFlagResetJob(val flag: MutableState<Boolean>) {
    suspend fun run() {
        delay(2000L)
        flag.value = false
    }
}
