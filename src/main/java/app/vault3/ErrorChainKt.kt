package app.vault3

/**
 * Keeps the throwable plus four causes. It also stops a cyclic cause chain from looping forever.
 */
private const val MAX_ERROR_CHAIN_DEPTH = 5

/**
 * Renders a [Throwable] cause chain into a single string of the form
 * `Outer <- Middle <- Inner`, with a small depth cap. Newlines and tabs in each
 * message are collapsed to a space and each message is capped to 240 chars.
 */
fun Throwable.formatCauseChain(): String =
    generateSequence(this) { it.cause }
        .take(MAX_ERROR_CHAIN_DEPTH)
        .joinToString(" <- ") { cause ->
            val message = cause.message
                ?.replace(Regex("[\\r\\n\\t]+"), " ")
                ?.take(240)
                ?.takeIf { it.isNotBlank() }
            // A null or blank message leaves only the simple class name, with no colon.
            buildString {
                append(cause::class.java.simpleName)
                if (message != null) {
                    append(':')
                    append(message)
                }
            }
        }
