/*
 * Wraps a set of pending app ids, printed as WelneRexInterestSyncResult.
 */
package interest

data class InterestSyncResult(
    val pendingAppIds: Set<Int>,
) {
    override fun toString(): String = "WelneRexInterestSyncResult(pendingAppIds=$pendingAppIds)"
}
