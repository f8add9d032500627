package app.model.filter

/**
 * 流程：
 * 1. 页面内聚合评论摘要与评论列表。
 * 2. [nextCursor] 为下一页的分页游标，为空表示没有更多。
 */
data class SteamReviewPage(
    val summary: SteamReviewSummary?,
    val items: List<AppListItem>,
    val nextCursor: String?,
)
