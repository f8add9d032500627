/*
 * Holds reusable Compose content blocks for the achievement comparison screen: a card label, a
 * list card wrapping that label, a list message, a back icon and a refresh button row. The card's
 * Surface takes the label block as its content, and the rest stand alone as slot content.
 */
package achievement.comparison.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh

/**
 * Each block is stored in a val, so every caller gets the same lambda instance.
 */
object AchievementComparisonSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.comparison_card_text),
            Modifier.padding(horizontal = 14.dp, vertical = 10.dp)
        )
    }

    /**
     * The LazyItemScope receiver means this can only run as a lazy-list item. The card spans the
     * full width, inset 16dp each side.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.secondaryContainer,
            content = `lambda-1`
        )
    }

    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Text(
            stringResource(R.string.comparison_message),
            Modifier.padding(horizontal = 20.dp, vertical = 20.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge
        )
    }

    /**
     * The AutoMirrored arrow flips in right-to-left layouts.
     */
    val `lambda-4`: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(R.string.comparison_icon_description)
        )
    }

    /**
     * The icon has a null description because the adjacent text already labels the row.
     */
    val `lambda-5`: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Refresh,
            null
        )
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.comparison_button_text))
    }
}
