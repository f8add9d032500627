package steam.store.ui

import W0.b2_2
import W0.c2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun drawReviewCardIcon(
    voted: Boolean,
) {
    // The icon follows voted. It has no contentDescription, so it adds nothing for accessibility
    // services.
    Icon(
        if (voted) c2_2.a(Icons.Default) else b2_2.a(Icons.Default),
        contentDescription = null,
        modifier = Modifier.padding(10.dp),
    )
}
