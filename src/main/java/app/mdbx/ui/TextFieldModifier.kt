package app.mdbx.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import kotlinx.coroutines.launch

/** For a text field in a scrolling form: once it takes focus it is scrolled into view above the keyboard. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun rememberTextFieldModifier(): Modifier {
    val requester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    return remember(requester) {
        Modifier.bringIntoViewRequester(requester).onFocusEvent { state ->
            if (state.isFocused) scope.launch { requester.bringIntoView() }
        }
    }
}
