/*
 * Renders a two-line title block for the workshop screen from a title string, a download id and
 * the screen state. The first line is normally a resource string chosen by whether a file is
 * selected or a nested page is open. When the id read from downloadId is 431960 and no file is
 * selected, the first line is a literal string instead and the second line is left out. In every
 * other case the second line shows the title in a smaller label style.
 */
package raltatix.ru.monica.steam.workshop

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.R.string as AppStrings
import h1.Y0_2

class WorkshopHeader(
    private val title: String,
    private val downloadId: Y0_2,
    private val screenState: State<*>,
) {

    @Composable
    fun renderHeader() {
        Column {
            // App id 431960 gets a fixed "Wallpaper Engine" title while no file is selected
            Text(
                text = if (readDownloadId(downloadId) == 431960 && readUiState(screenState).selectedFile == null) "Wallpaper Engine" else stringResource(
                    (if (readUiState(screenState).selectedFile != null) {
                        // A selected file takes precedence over a nested page, so fileDetailTitle
                        // is used whenever selectedFile is non-null, even if nestedPage is also
                        // set.
                        AppStrings.fileDetailTitle
                    } else if (readUiState(screenState).nestedPage != null) {
                        AppStrings.nestedPageTitle
                    } else {
                        AppStrings.workshopTitle
                    }),
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // This is the exact negation of the literal-title condition above, so the title line
            // appears precisely when the first line comes from a string resource.
            if (readDownloadId(downloadId) != 431960 || readUiState(screenState).selectedFile != null) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }

    @Composable
    operator fun invoke() {
        return renderHeader()
    }

}
