/*
 * Holds the two review filters as an immutable pair; use copy to change one.
 */
package app.model.filter

/**
 * 流程：
 * 1. 保存评论时间与好评倾向的筛选选择。
 * 2. 默认值表示全部时间和全部好评倾向。
 */
data class ReviewFilterSelection(
    val sentiment: SignFilter = SignFilter.ALL,
    val time: ReviewTimeFilter = ReviewTimeFilter.ALL_TIME,
) {
    /**
     * True only when both fields still equal their constructor defaults.
     */
    val isDefault: Boolean
        get() = sentiment == SignFilter.ALL && time == ReviewTimeFilter.ALL_TIME
}
