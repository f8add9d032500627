package app.mdbx.ui

import androidx.compose.runtime.Composable
import app.backup.ItemSnapshot

/** Default subtitle provider that shows no subtitle. */
internal object NoOpLocationContent : @Composable (ItemSnapshot) -> String? {
    /**
     * A null result makes each row omit its subtitle line.
     */
    @Composable
    override fun invoke(item: ItemSnapshot): Nothing? = null
}
