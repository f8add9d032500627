/*
 * Holds the Workshop screen state as one immutable value: the query and loaded items with paging
 * counts, the opened item's detail status, per-item pending actions, multi-selection, bulk
 * progress, and share and export data. The selection helpers derive bulk target ids from items and
 * selectedIds.
 */
package steam.workshop

/**
 * Steam Workshop 页的整体 UI 状态。
 */
data class WorkshopUiState(
    val query: WorkshopQuery = WorkshopQuery(),
    val items: List<PublishedFile> = emptyList(),
    val tags: List<WorkshopTag> = emptyList(),
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val totalCount: Int = 0,
    val loadedCount: Int = 0,
    val error: ErrorCode? = null,
    val selectedItem: PublishedFile? = null,
    val detailLoading: Boolean = false,
    val detailError: ErrorCode? = null,
    val pendingIds: Set<String> = emptySet(),
    val actionError: ErrorCode? = null,
    val actionApplied: Boolean = false,
    val selectionMode: Boolean = false,
    val selectedIds: Set<String> = emptySet(),
    val bulkState: BulkTaskState? = null,
    val showBulkProgress: Boolean = false,
    val share: PresetList? = null,
    val export: WorkshopExportState? = null,
) {
    /**
     * These getters return constructor fields under other names, so copy() must set the underlying
     * field, for example totalCount rather than total.
     */
    val total: Int get() = totalCount
    val scanned: Int get() = loadedCount
    val failure: ErrorCode? get() = error
    val selected: PublishedFile? get() = selectedItem
    val loadingDetail: Boolean get() = detailLoading
    val isLoadingDetail: Boolean get() = detailLoading
    val detailFailure: ErrorCode? get() = detailError
    val pending: Set<String> get() = pendingIds
    val actionFailure: ErrorCode? get() = actionError
    val actionSucceeded: Boolean get() = actionApplied
    val isActionSucceeded: Boolean get() = actionApplied
    val bulk: BulkTaskState? get() = bulkState
    val bulkDialogVisible: Boolean get() = showBulkProgress
    val imported: PresetList? get() = share
    val isLoading: Boolean get() = loading
    val isHasMore: Boolean get() = hasMore
    val isSelectionMode: Boolean get() = selectionMode

    /** The selected ids a bulk subscribe ([subscribe]) or unsubscribe acts on. */
    fun idsForBulk(subscribe: Boolean): List<String> = selectedItemIds(subscribe)

    /**
     * 返回当前 items 中已被选中且符合条件的 id：
     * allowBlocked 为 true 时，已订阅模式下返回空列表，否则只取 blocked 不为 true 且可见的项；
     * allowBlocked 为 false 时，只取 blocked 不为 false 的项。
     */
    fun selectedItemIds(allowBlocked: Boolean): List<String> {
        // When the query shows only subscribed items, a subscribe pass (allowBlocked true) returns
        // no ids whatever is selected.
        if (allowBlocked && query.subscribedOnly) return emptyList()
        // The result follows the order of items, so selected ids with no loaded item are dropped.
        return items
            .filter { item ->
                item.id in selectedIds && if (allowBlocked) {
                    // An unknown (null) subscription passes both branches: with A (false,
                    // visible), B (true) and C (null, visible) all selected, true yields [A, C]
                    // and false yields [B, C].
                    item.isSubscribed != true && item.isVisible
                } else {
                    // This branch ignores visibility, so hidden subscribed items are still
                    // returned.
                    item.isSubscribed != false
                }
            }
            .map { it.id }
    }
}
