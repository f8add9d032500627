package app.alertdecision

/**
 * What one alert check decided to show: the categories that have something new, and the names
 * (such as discounted wishlist games) the notification can list.
 */
data class BatchOutcome(
    val categories: Set<AlertCategory>,
    val names: List<String> = emptyList(),
)
