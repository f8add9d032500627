package steam.token.ui

/**
 * When invoked, reads the source's current code and passes it to onCopy unless it is empty or
 * whitespace.
 */
internal class CopyValueAction(
    private val source: LegacySteamAuthenticatorCodeSource,
    private val onCopy: (String) -> Unit
) : Function0<Unit> {

    private fun run() {
        val code = source.getCode()
        if (!code.isBlank()) {
            onCopy(source.getCode())
        }
    }

    override fun invoke() {
        run()
    }
}
