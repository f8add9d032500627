package app.preview

import kotlinx.coroutines.sync.Semaphore

/** The one background video allowed to play at a time; others wait for the slot. */
object PlaybackSlot {
    private val slots = Semaphore(1)

    suspend fun acquire() {
        slots.acquire()
    }

    fun release() {
        slots.release()
    }
}
