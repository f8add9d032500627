package app.ui.preview

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import app.R
import app.result.SteamFullscreenImageViewer
import app.result.SteamFullscreenImageViewerStrings

/** The string resources the preview shows; pageIndicator takes the page number and the count. */
data class ImagePreviewLabels(
    @StringRes val contentDescription: Int,
    @StringRes val back: Int,
    @StringRes val zoomOut: Int,
    @StringRes val share: Int,
    @StringRes val zoomIn: Int,
    @StringRes val download: Int,
    @StringRes val resetZoom: Int,
    @StringRes val downloadSuccess: Int,
    @StringRes val downloadFailed: Int,
    @StringRes val pageIndicator: Int,
    @StringRes val openOriginal: Int,
    @StringRes val shareFailed: Int,
    @StringRes val rotate: Int,
    @StringRes val save: Int,
)

/**
 * The screenshots page's full-screen viewer: the app's [SteamFullscreenImageViewer] over [imageUrls], starting at
 * [initialIndex], saving a page to the device's pictures as [fileName] of its index, with [labels]' texts.
 */
@Composable
fun FullscreenPreview(
    title: String,
    imageUrls: List<String>,
    initialIndex: Int,
    fileName: (Int) -> String,
    labels: ImagePreviewLabels,
    onDismiss: () -> Unit,
) = SteamFullscreenImageViewer(
    title, imageUrls, initialIndex, fileName,
    SteamFullscreenImageViewerStrings(
        savedTemplate = labels.downloadSuccess,
        permissionDenied = R.string.screenshot_viewer_permission_denied,
        invalidImage = R.string.screenshot_viewer_invalid_image,
        unsupportedFormat = R.string.screenshot_viewer_unsupported_image,
        tooLarge = R.string.screenshot_viewer_too_large,
        saveFailed = labels.downloadFailed,
        imageDescriptionTemplate = labels.contentDescription,
        image = R.string.screenshot_viewer_image,
        close = labels.back,
        save = labels.save,
        saving = R.string.screenshot_viewer_saving,
        pageTemplate = labels.pageIndicator,
        prev = R.string.screenshot_viewer_previous,
        next = R.string.screenshot_viewer_next,
    ),
    onDismiss,
)
