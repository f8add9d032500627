package app.chat2

/** Where an attachment upload goes, as CatalogPageCache sets it. */
sealed class CatalogFilter {
    data class Credentials(val user: String, val token: String) : CatalogFilter()

    data class Search(val query: String) : CatalogFilter()
}
