package random

/** One java.util.Random per thread. */
class RandomHolder : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
