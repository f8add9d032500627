package raltatix.ru.monica.steam.workshop

// Selector that yields null for every element.
object NoOpFunction : (Any?) -> Nothing? {
    /**
     * The Nothing? return type lets the compiler accept only null.
     */
    override fun invoke(p1: Any?) = null
}
