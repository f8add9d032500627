/*
 * Serializable review tally whose total defaults to positive plus negative when not given.
 */
package app.model.filter

import kotlinx.serialization.Serializable

/**
 * 流程：
 * 1. 保存评论摘要中的评分、正面数、负面数与总数。
 * 2. 计算正面比例（四舍五入到 0..100）。
 */
@Serializable
data class SteamReviewSummary(
    val score: Int = 0,
    val positive: Int = 0,
    val negative: Int = 0,
    val total: Int = positive + negative,
) {
    /**
     * Rounds half up using Long math so positive times 100 cannot overflow, e.g. 2 of 3 gives (200
     * + 1) / 3 = 67; a zero or negative total yields 0.
     */
    val positivePercent: Int
        get() = if (total > 0) ((positive.toLong() * 100 + (total.toLong() / 2)) / total).toInt().coerceIn(0, 100) else 0
}
