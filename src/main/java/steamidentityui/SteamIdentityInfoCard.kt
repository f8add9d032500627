package steamidentityui

import android.util.Base64
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import java.text.DateFormat
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** What a Steam access token (a JWT) says of itself: the Steam id it was issued to and when it ends. */
data class SteamTokenClaims(val steamId: String?, val expiresAtMillis: Long?)

/** The claims of [token]'s payload, or null when it is not a readable JWT. */
fun readSteamTokenClaims(token: String?): SteamTokenClaims? {
    val payload = token?.split('.')?.getOrNull(1)?.takeIf { it.isNotBlank() } ?: return null
    return runCatching {
        val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
        val claims = Json.parseToJsonElement(json).jsonObject
        SteamTokenClaims(
            steamId = claims["sub"]?.jsonPrimitive?.content,
            expiresAtMillis = claims["exp"]?.jsonPrimitive?.longOrNull?.times(1000L),
        )
    }.getOrNull()
}

/**
 * The account's sign-in as its access [token] tells it: the Steam id it belongs to and until when
 * it holds (or that it has run out), or only that it is signed in where the token tells nothing; without a token, that the account is not signed in.
 */
@Composable
fun SteamIdentityInfoCard(token: String?, modifier: Modifier = Modifier) {
    val claims = remember(token) { readSteamTokenClaims(token) }
    OutlinedCard(modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.steam_identity_title), style = MaterialTheme.typography.titleSmall)
            if (token.isNullOrBlank()) {
                Text(stringResource(R.string.steam_identity_none), color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else if (claims == null) {
                // A token that is no readable JWT still holds the session: only what it would tell is missing.
                Text(stringResource(R.string.steam_identity_signed_in), style = MaterialTheme.typography.bodyMedium)
            } else {
                claims.steamId?.let { Text(stringResource(R.string.steam_account_steam_id, it), style = MaterialTheme.typography.bodyMedium) }
                claims.expiresAtMillis?.let { expires ->
                    val text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(expires))
                    Text(
                        stringResource(if (expires > System.currentTimeMillis()) R.string.steam_identity_expires else R.string.steam_identity_expired, text),
                        style = MaterialTheme.typography.bodySmall,
                        color = if (expires > System.currentTimeMillis()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }
}
