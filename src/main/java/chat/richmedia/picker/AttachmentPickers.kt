package chat.richmedia.picker

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/** A launcher of the system image picker; a picked image goes to [onSelected], a cancel to nothing. */
@Composable
fun rememberImageAttachmentPicker(onSelected: (Uri) -> Unit): () -> Unit =
    rememberContentPicker("image/*", onSelected)

/** A launcher of the system file picker, for any kind of file. */
@Composable
fun rememberFileAttachmentPicker(onSelected: (Uri) -> Unit): () -> Unit =
    rememberContentPicker("*/*", onSelected)

@Composable
private fun rememberContentPicker(mimeType: String, onSelected: (Uri) -> Unit): () -> Unit {
    val currentOnSelected = rememberUpdatedState(onSelected)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) currentOnSelected.value(uri)
    }
    return remember(launcher, mimeType) { { launcher.launch(mimeType) } }
}
