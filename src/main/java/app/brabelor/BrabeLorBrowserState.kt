package app.brabelor

/**
 * What the in-app browser shows: the page, its load progress (0..100), whether its content has
 * been drawn, the history buttons' state, the current failure, and how many renderer crashes in a
 * row were recovered from.
 */
data class BrabeLorBrowserState(
    val url: String,
    val title: String? = null,
    val progress: Int = 0,
    val isLoading: Boolean = true,
    val contentVisible: Boolean = false,
    val canGoBack: Boolean = false,
    val canGoForward: Boolean = false,
    val failure: BrabeLorLoadFailure? = null,
    val rendererCrashCount: Int = 0,
) {
    /** The progress for a progress bar, 0f..1f. */
    val progressFraction: Float get() = progress.coerceIn(0, 100) / 100f

    /** The toolbar's name for the page shown. */
    val currentUrl: String get() = url
}
