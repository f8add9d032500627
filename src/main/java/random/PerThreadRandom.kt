/*
 * Hands RandomBase the java.util.Random that RandomHolder returns, cast on each call.
 */
package random

class PerThreadRandom : RandomBase() {
    private val randoms = RandomHolder()

    override fun current(): java.util.Random {
        return randoms.get() as java.util.Random
    }
}
