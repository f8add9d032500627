/*
 * Shows a captcha image inside a card, loads it by URL and offers a retry when loading fails. A
 * produceState coroutine, keyed on the URL and on a retry counter, calls CaptchaLoader and
 * publishes a CaptchaState. The card body draws that state as a spinner, as an error panel with a
 * retry button, or as the image. Tapping retry bumps the counter, which changes a key and reruns
 * the loader, and a new URL resets the counter.
 */
package steam.loginchallenge.ui

import androidx.compose.material.icons.filled.BrokenImage

import app.R.string as AppStrings
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import steam.ui.CaptchaLoader

@Composable
fun SteamLoginCaptchaContent(
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed on imageUrl, so a new URL starts the counter again at 0. Its only job is to be a
    // produceState key, so each increment forces a fresh load.
    var retryCount by remember(imageUrl) { mutableStateOf(0) }
    // The producer restarts whenever imageUrl or retryCount changes, and any load still running
    // for the old keys is cancelled.
    val state by produceState<CaptchaState>(
        initialValue = CaptchaState.Loading,
        imageUrl,
        retryCount,
    ) {
        // A blank URL goes straight to Error without calling the loader, and retrying reruns this
        // check and lands on Error again.
        if (imageUrl.isBlank()) {
            value = CaptchaState.Error
            return@produceState
        }
        // Runs in the produceState coroutine with the current Context, and a null result means the
        // image could not be loaded.
        val b = CaptchaLoader.loadBitmap(context, imageUrl)
        value = if (b != null) CaptchaState.Loaded(b) else CaptchaState.Error
    }
    ElevatedCard(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.large,
        colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(AppStrings.captcha_title),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelLarge,
            )
            // The fixed 112dp height gives the spinner, the error panel and the image the same
            // slot, so a change of state does not resize the card.
            Surface(
                modifier = Modifier.fillMaxWidth().height(112.dp),
                shape = MaterialTheme.shapes.medium,
                color = MaterialTheme.colorScheme.surface,
            ) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Binding s lets the Loaded branch read its bitmap through a smart cast,
                    // because the delegated state property cannot be smart-cast itself.
                    when (val s = state) {
                        CaptchaState.Loading ->
                            CircularProgressIndicator(modifier = Modifier.size(28.dp))
                        CaptchaState.Error -> {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // contentDescription is null because the text below already states
                                // the failure.
                                Icon(
                                    imageVector = Icons.Default.BrokenImage,
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                                Text(
                                    text = stringResource(AppStrings.captcha_load_failed),
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = MaterialTheme.typography.bodySmall,
                                )
                                // Incrementing retryCount, for example from 0 to 1, changes a
                                // produceState key, which relaunches the loader for the same URL.
                                TextButton(
                                    onClick = { retryCount++ },
                                ) {
                                    Text(stringResource(AppStrings.captcha_retry))
                                }
                            }
                        }
                        is CaptchaState.Loaded ->
                            Image(
                                bitmap = s.bitmap,
                                contentDescription = stringResource(AppStrings.captcha_image),
                                modifier = Modifier.fillMaxSize().padding(8.dp),
                                contentScale = ContentScale.Fit,
                            )
                    }
                }
            }
        }
    }
}
