/*
 * Shows a full-screen black dialog with a horizontal pager of zoomable images, a top bar to close
 * or save the current page, and previous/next controls when there is more than one image. Saving
 * goes through SteamImageSaver in a coroutine, and each result is turned into a toast. When the
 * saver says storage permission is needed, the page index waits in pendingSaveIndex until the
 * permission launcher's callback resumes the save. The saveInProgress flag drops new save requests
 * while one is running.
 */
package app.result

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.launch

@Composable
fun SteamFullscreenImageViewer(
    title: String,
    images: List<String>,
    initialIndex: Int,
    fileStemForIndex: (Int) -> String,
    strings: SteamFullscreenImageViewerStrings,
    onDismiss: () -> Unit
) {
    // Returns before any state is remembered, so an empty list shows nothing; otherwise lastIndex
    // would be -1 and coerceIn(0, -1) would throw.
    if (images.isEmpty()) return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on the context so a new saver is built only when the context changes; it holds the
    // application context rather than the activity.
    val saver = remember(context) { SteamImageSaver(context.applicationContext) }
    // Clamps the start page, e.g. initialIndex 7 with 3 images opens page 2, and -1 opens page 0.
    val pagerState = rememberPagerState(initialPage = initialIndex.coerceIn(0, images.lastIndex)) { images.size }
    var saveInProgress by remember { mutableStateOf(false) }
    var pendingSaveIndex by remember { mutableStateOf<Int?>(null) }
    val saveImage: (Int) -> Unit = { requestedIndex ->
        if (!saveInProgress) {
            // Clamping keeps images[index] in range even if the index came from an earlier
            // permission request.
            val index = requestedIndex.coerceIn(0, images.lastIndex)
            saveInProgress = true
            scope.launch {
                val result = saver.save(images[index], fileStemForIndex(index))
                // Each save result picks its own message; network and storage failures share the
                // generic save-failed text.
                val message = when (result) {
                    is ImportResult.Success -> context.getString(strings.savedTemplate, result.displayName)
                    ImportResult.PermissionRequired -> context.getString(strings.permissionDenied)
                    ImportResult.InvalidSource -> context.getString(strings.invalidImage)
                    ImportResult.UnsupportedImage -> context.getString(strings.unsupportedFormat)
                    ImportResult.TooLarge -> context.getString(strings.tooLarge)
                    ImportResult.NetworkFailure,
                    ImportResult.StorageFailure -> context.getString(strings.saveFailed)
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                // The flag is reset only after the toast, so the save button stays disabled for
                // the whole save.
                saveInProgress = false
            }
        }
    }
    // Reads and clears the pending index before acting, so a later result cannot reuse an old
    // page.
    val storagePermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val index = pendingSaveIndex
        pendingSaveIndex = null
        if (granted && index != null) {
            saveImage(index)
        } else {
            // Denial, or a grant with no pending page, both show the permission-denied message.
            Toast.makeText(context, strings.permissionDenied, Toast.LENGTH_LONG).show()
        }
    }
    // Back press closes the viewer but taps outside do not; the dialog spans the full width and
    // draws behind the system bars.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // One extra page on each side stays composed, so a neighbouring image is already in
            // place when the user swipes.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = 1
            ) { page ->
                ZoomableSteamImage(
                    images[page],
                    stringResource(strings.imageDescriptionTemplate, page + 1),
                    stringResource(strings.image)
                )
            }
            SteamFullscreenImageViewerContent(
                title,
                saveInProgress,
                stringResource(strings.close),
                stringResource(strings.save),
                stringResource(strings.saving),
                onDismiss,
                {
                    // The save always targets the page shown at tap time, not the one the viewer
                    // opened on.
                    val index = pagerState.currentPage
                    if (saver.needsStoragePermission()) {
                        // Remember the page so the save can continue once permission is granted.
                        pendingSaveIndex = index
                        storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        saveImage(index)
                    }
                },
                Modifier.align(Alignment.TopCenter)
            )
            // With a single image the paging controls are hidden.
            if (images.size > 1) {
                SteamFullscreenImageViewerNavigation(
                    pagerState.currentPage,
                    images.size,
                    stringResource(strings.pageTemplate, pagerState.currentPage + 1, images.size),
                    stringResource(strings.prev),
                    stringResource(strings.next),
                    {
                        scope.launch {
                            // Clamped at the first page, e.g. previous on page 0 stays on page 0.
                            pagerState.animateScrollToPage((pagerState.currentPage - 1).coerceAtLeast(0))
                        }
                    },
                    {
                        scope.launch {
                            // Clamped at the last page, so next on the final image does not
                            // scroll.
                            pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtMost(images.lastIndex))
                        }
                    },
                    Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }
}
