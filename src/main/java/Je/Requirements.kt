package Je

import kotlinx.serialization.Serializable

/**
 * A game's system requirements as the store page gives them: the minimum and the recommended tier,
 * each as display text (blank when the page has none).
 */
@Serializable
class Requirements(
    private val minimum: String = "",
    private val recommended: String = ""
) {
    fun minimumText(): String = minimum

    fun recommendedText(): String = recommended

    fun hasRequirements(): Boolean = minimum.isNotBlank() || recommended.isNotBlank()
}
