/*
 * Holds one RowScope composable lambda for the store game card button content: an 18 dp Store icon
 * followed by a label from string resources. The icon has a null content description, so the text
 * is what accessibility services announce, and its 8 dp start padding keeps it apart from the
 * icon.
 */
package chat.richmedia.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.material.icons.filled.Store

/**
 * Provides reusable composable UI elements (Text and Icons).
 */
object StoreGameCardComposables {
    val storeGameCardContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Store, null, Modifier.size(18.dp))
        Text(stringResource(AppStrings.storeGameCardButtonLabel), Modifier.padding(start = 8.dp))
    }
}
