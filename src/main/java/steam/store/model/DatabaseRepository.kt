package steam.store.model

import app.model.filter.SteamReviewSummary
import kotlinx.serialization.Serializable

/**
 * The reviews of a game loaded so far: the summaries of its positive and negative reviews, the
 * loaded reviews in page order, and the cursor of the next page (null when there is none).
 */
@Serializable
data class DatabaseRepository(
    val positive: SteamReviewSummary? = null,
    val negative: SteamReviewSummary? = null,
    val reviews: List<ReviewItem> = emptyList(),
    val cursor: String? = null,
) {
    fun list(): List<ReviewItem> = reviews

    fun next(): String? = cursor

    fun getPositiveSummary(): SteamReviewSummary? = positive

    fun getNegativeSummary(): SteamReviewSummary? = negative
}
