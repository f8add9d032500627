package steam.workshop

data class WorkshopImportEntry(
    val id: String,
    val item: PublishedFile? = null,
    val loaded: Boolean = false,
) {
    /**
     * Resolved, visible and not subscribed yet. Ignores loaded; a null item or an unknown
     * subscription yields false.
     */
    val subscribable: Boolean get() = item != null && item.isVisible && item.isSubscribed == false
}
