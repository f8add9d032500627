package app.model.filter

/**
 * 流程：
 * 1. 评论时间筛选的两档选项。
 * 2. [label] 为对应的筛选标识，[days] 为可选的天数范围。
 */
enum class ReviewTimeFilter(
    val label: String,
    val days: Int? = null,
) {
    /**
     * Leaves days null; only RECENT_30_DAYS carries a day count.
     */
    ALL_TIME("all"),
    RECENT_30_DAYS("recent", days = 30),
}
