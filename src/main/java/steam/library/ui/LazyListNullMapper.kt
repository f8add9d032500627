package steam.library.ui

/**
 * Out-of-range indices still throw, unlike NullItemKeyProvider, which ignores its argument.
 */
class LazyListNullMapper(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // The item is read only for the list's bounds check; every index maps to null.
    override fun invoke(p1: Int): Any? { items[p1]; return null }
}
