package random

/**
 * A RandomSource that draws its bits from a java.util.Random that subclasses hand out.
 */
abstract class RandomBase : RandomSource() {
    abstract fun current(): java.util.Random

    // The top [bits] bits of the next int; 0 bits gives 0.
    override fun nextBits(bits: Int): Int =
        current().nextInt().ushr(32 - bits) and (-bits).shr(31)
}
