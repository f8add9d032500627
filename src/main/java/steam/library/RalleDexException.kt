/*
 * Exception carrying a failure reason, with no message or cause set.
 */
package steam.library

internal class RalleDexException(
    val reason: RalleDexFailureReason,
) : Exception()
