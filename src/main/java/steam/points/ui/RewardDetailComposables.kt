/*
 * Holds ready-made composable lambdas for a reward detail screen: a back-arrow icon, an info note
 * row and an icon-plus-label action body. Each is stored as a value of a function type, so callers
 * can pass it straight into a slot that expects composable content. Each one reads its text from
 * string resources when it is composed, not when the object is created.
 */
package steam.points.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * These aliases name the slot shapes; the button alias takes a RowScope receiver so its body can
 * be placed in a Row-based slot, such as a button's content.
 */
typealias RewardDetailIcon = @Composable () -> Unit
typealias RewardDetailContent = @Composable () -> Unit
typealias RewardDetailButton = @Composable RowScope.() -> Unit

object RewardDetailComposables {
    /**
     * Unlike the icons below, the back arrow gets a localized description, so screen readers
     * announce it as the back action.
     */
    val rewardDetailIcon: RewardDetailIcon = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(AppStrings.back),
        )
    }
    val rewardDetailContent: RewardDetailContent = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null description marks this 18dp icon as decorative; the note text beside it, 8dp
            // away because of spacedBy, carries the meaning.
            Icon(
                Icons.Default.Info,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Text(
                text = stringResource(AppStrings.reward_detail_note),
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
    /**
     * Inside a Row, the 8x8dp Spacer adds only an 8dp horizontal gap between the icon and the
     * label.
     */
    val rewardDetailButton: RewardDetailButton = {
        Icon(
            Icons.AutoMirrored.Filled.OpenInNew,
            contentDescription = null,
        )
        Spacer(Modifier.size(8.dp))
        Text(stringResource(AppStrings.reward_detail_action))
    }
}
