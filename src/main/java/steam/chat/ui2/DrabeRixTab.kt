package steam.chat.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier

/**
 * The chat page in the form the Steam page's CHAT tab calls it: [query] filters the conversations, a new
 * [refreshKey] starts the page afresh, and [partnerSteamId] opens that conversation ([onBack] when it is taken).
 */
@Composable
fun DrabeRixScreen(
    query: String,
    refreshKey: Long,
    partnerSteamId: String?,
    onBack: () -> Unit,
    onInputFocusChange: (Boolean) -> Unit,
    onOpenProfile: (String) -> Unit,
    onOpenLink: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    key(refreshKey) {
        DrabeRixScreen(searchQuery = query, initialSteamId = partnerSteamId, onInitialSteamIdConsumed = onBack, modifier = modifier)
    }
}
