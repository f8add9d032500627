package steam.workshop

data class WorkshopImportEntry(
    val id: String,
    val item: PublishedFile? = null,
    val loaded: Boolean = false,
) {
    /**
     * Ignores loaded; a null item or a null blocked yields false.
     */
    val failed: Boolean get() = item != null && item.isVisible && item.blocked == false
}
