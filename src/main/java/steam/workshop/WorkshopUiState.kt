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
    val total: Int = 0,
    val scanned: Int = 0,
    val failure: ErrorCode? = null,
    val selected: PublishedFile? = null,
    val loadingDetail: Boolean = false,
    val detailFailure: ErrorCode? = null,
    val pending: Set<String> = emptySet(),
    val actionFailure: ErrorCode? = null,
    val actionSucceeded: Boolean = false,
    val selectionMode: Boolean = false,
    val selectedIds: Set<String> = emptySet(),
    val bulk: BulkTaskState? = null,
    val bulkDialogVisible: Boolean = false,
    val imported: PresetList? = null,
    val export: WorkshopExportState? = null,
) {
    /**
     * 返回当前 items 中已被选中且符合条件的 id：
     * allowBlocked 为 true 时，已订阅模式下返回空列表，否则只取 blocked 不为 true 且可见的项；
     * allowBlocked 为 false 时，只取 blocked 不为 false 的项。
     */
    fun selectedItemIds(allowBlocked: Boolean): List<String> {
        // In subscribed-only queries the allowBlocked selection is always empty, whatever is
        // selected.
        if (allowBlocked && query.subscribedOnly) return emptyList()
        return items
            .filter { item ->
                item.id in selectedIds && if (allowBlocked) {
                    // A null blocked counts as not blocked, so unknown items qualify when visible.
                    item.blocked != true && item.isVisible
                } else {
                    // Null passes here too; only items known to be unblocked drop out. Result
                    // order follows items, not selectedIds.
                    item.blocked != false
                }
            }
            .map { it.id }
    }
}
