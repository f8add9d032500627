package raltatix.ru.monica.steam.workshop

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import android.graphics.BitmapFactory
import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import steam.SteamHttp
import steam.workshop.ErrorCode
import steam.workshop.WorkshopUiState
import androidx.compose.runtime.State

/** The message shown for a workshop failure. */
@StringRes
fun failureMessageRes(error: ErrorCode): Int = when (error) {
    ErrorCode.INVALID_RESPONSE -> R.string.workshop_error_invalid_response
    ErrorCode.UNAVAILABLE -> R.string.workshop_error_unavailable
    ErrorCode.LOGIN -> R.string.workshop_error_login
    ErrorCode.RATE_LIMIT -> R.string.workshop_error_rate_limit
    ErrorCode.NETWORK -> R.string.workshop_error_network
    ErrorCode.UNCONFIRMED -> R.string.workshop_error_unconfirmed
    ErrorCode.SUBSCRIPTIONS_CHANGED -> R.string.workshop_error_subscriptions_changed
    ErrorCode.BACKGROUND -> R.string.workshop_error_background
}

/** A centred spinner with [text] under it. */
@Composable
fun WorkshopLoading(text: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        CircularProgressIndicator()
        Text(text, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** A failure's message with a retry button, in a list. */
@Composable
fun WorkshopError(failure: ErrorCode, retry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(Icons.Default.ErrorOutline, contentDescription = null, tint = MaterialTheme.colorScheme.error)
        Text(stringResource(failureMessageRes(failure)), color = MaterialTheme.colorScheme.error)
        TextButton(onClick = retry) { Text(stringResource(R.string.workshop_retry)) }
    }
}

/** A failure's message with a retry button, on a card of its own. */
@Composable
fun WorkshopErrorCard(error: ErrorCode, retry: () -> Unit, modifier: Modifier = Modifier) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer),
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(failureMessageRes(error)),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onErrorContainer,
            )
            TextButton(onClick = retry) { Text(stringResource(R.string.workshop_retry)) }
        }
    }
}

/** A notice line with an info icon. */
@Composable
fun WorkshopNotice(text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        Icon(Icons.Default.Info, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Text(text, style = MaterialTheme.typography.bodySmall)
    }
}

/** A workshop image loaded from [url]; a plain surface stands while it loads or when it fails. */
@Composable
fun WorkshopImage(url: String, modifier: Modifier = Modifier) {
    val image = remember(url) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(url) {
        if (url.isBlank()) return@LaunchedEffect
        image.value = withContext(Dispatchers.IO) {
            runCatching {
                SteamHttp.instance.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    response.body?.bytes()?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.asImageBitmap()
                }
            }.getOrNull()
        }
    }
    val bitmap by image
    Box(modifier = modifier.background(MaterialTheme.colorScheme.surfaceVariant)) {
        bitmap?.let { Image(it, contentDescription = null, contentScale = ContentScale.Crop) }
    }
}

/** The browser's state held in [state] (the screen's collected view-model state). */
internal fun readUiState(state: State<*>): WorkshopUiState = state.value as WorkshopUiState

@JvmName("readUiStateOf")
internal fun State<*>.readUiState(): WorkshopUiState = value as WorkshopUiState
