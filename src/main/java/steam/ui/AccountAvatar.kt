package steam.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import app.account.Account

/**
 * An account's avatar: the first letter of its name on the account's accent colour (the primary
 * container colour when it has none), in the plain avatar shape unless [shape] is given.
 */
@Composable
fun AccountAvatar(
    account: Account,
    size: Dp,
    modifier: Modifier = Modifier,
    shape: Shape? = null,
) {
    val accent = account.accentArgb?.let { Color(it.toInt()) }
    Surface(
        modifier = modifier.size(size),
        shape = shape ?: LocalPlainAvatarShape.current,
        color = accent ?: MaterialTheme.colorScheme.primaryContainer,
        contentColor = if (accent != null) Color.White else MaterialTheme.colorScheme.onPrimaryContainer,
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = account.name.take(1).uppercase(),
                fontWeight = FontWeight.Bold,
                fontSize = (size.value * 0.42f).sp,
            )
        }
    }
}

/** The token screen's name for [AccountAvatar]. */
@Composable
fun SteamAvatar(account: Account, size: Dp, modifier: Modifier = Modifier) {
    AccountAvatar(account, size, modifier)
}
