/*
 * Gives wall-clock epoch milliseconds wherever a () -> Long clock is expected.
 */
package app.reader

internal object CurrentTimeMillis : () -> Long {
    override operator fun invoke(): Long = System.currentTimeMillis()
}
