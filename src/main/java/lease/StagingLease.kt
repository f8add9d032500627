package lease

import java.io.File

/**
 * A workshop download's hold on its staging folder while its worker fills it: a second hold on the same folder is
 * refused until [release], so two runs never write one folder.
 */
class StagingLease private constructor(private val path: String) {
    fun release() {
        synchronized(held) { held.remove(path) }
    }

    companion object {
        private val held = mutableSetOf<String>()

        fun acquire(folder: File): StagingLease {
            val path = folder.canonicalPath
            synchronized(held) { check(held.add(path)) { "Staging folder in use" } }
            return StagingLease(path)
        }
    }
}
