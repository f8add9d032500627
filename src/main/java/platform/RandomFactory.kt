package platform

import random.PerThreadRandom
import random.RandomSource

/** The platform's default RandomSource: a per-thread java.util.Random. */
object RandomFactory {
    fun defaultRandom(): RandomSource = PerThreadRandom()
}
