package steam.notifications.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class NotificationHeaderItem(private val title: String) {
    @Composable
    fun renderHeader(scope: LazyItemScope) {
        // Fills the width with 16dp rounded corners; colors come from colorScheme.errorContainer and J(), and
        // the title row adds 14dp padding inside.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.errorContainer,
            contentColor = MaterialTheme.colorScheme.onErrorContainer
        ) {
            NotificationTitleText(title).renderTitle()
        }
    }
}
