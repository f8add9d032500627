package steam.workshop

/** The workshop items of a share, together with the app they belong to. */
public data class WorkshopShare(val appId: Int, val ids: List<String>) {
    val itemIds: List<String> get() = ids
}
