package app.steam.widget

import java.util.concurrent.CancellationException

/** Runs a list of checks in order and tells whether all of them passed. */
object ConditionRunner {
    /**
     * Every check runs, even after one fails, so each gets its chance to warm its cache; a check
     * that throws counts as failed. [onComplete] runs after the last check, whatever the outcome.
     */
    suspend fun runAll(checks: List<suspend () -> Boolean>, onComplete: () -> Unit): Boolean {
        var allPassed = true
        try {
            for (check in checks) {
                val passed = try {
                    check()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    false
                }
                allPassed = allPassed && passed
            }
        } finally {
            onComplete()
        }
        return allPassed
    }

    /** The same for checks that don't suspend (blocking cache reads, run off the main thread). */
    @JvmName("runAllBlocking")
    suspend fun runAll(checks: List<() -> Boolean>, onComplete: () -> Unit): Boolean =
        runAll(checks.map { check -> suspend { check() } }, onComplete)
}
