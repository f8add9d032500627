package steam.token.ui

/**
 * When invoked, passes the held text to onCopy unless it is empty or only whitespace.
 */
internal class CopyIfNotBlankAction(
    private val text: String,
    private val onCopy: (String) -> Unit
) : Function0<Unit> {

    private fun run() {
        if (!text.isBlank()) {
            onCopy(text)
        }
    }

    override fun invoke() {
        run()
    }
}
