/*
 * Random sources produce values through nextBits. The companion object is itself a source: it
 * forwards every nextBits call to the single default that the platform factory creates when the
 * companion initialises.
 */
package random

import java.io.Serializable
import platform.RandomFactory

/**
 * Base class for all RandomSource implementations.
 */
abstract class RandomSource internal constructor() {

    companion object DefaultSource : RandomSource(), Serializable {

        private val defaultRandom: RandomSource = RandomFactory.defaultRandom()

        override fun nextBits(bits: Int): Int =
            defaultRandom.nextBits(bits)
    }

    abstract fun nextBits(bits: Int): Int

}
