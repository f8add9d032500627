/*
 * Supplies prebuilt composable lambdas for an overview lazy list and its back and refresh
 * controls. The item lambdas leave layout to OverviewRows and pass it localized strings and a
 * shared 16dp horizontal padding, so the header and rows line up. The icon and button lambdas
 * build their content directly. Strings resolve on each composition, so the labels follow the
 * current locale.
 */
package achievement.comparison.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

object OverviewComposables {
    /**
     * The header takes a single string, while the rows below add an icon and a subtitle.
     */
    val headerItemContent: @Composable LazyItemScope.() -> Unit = {
        OverviewRows.header(
            stringResource(AppStrings.overviewHeader),
            Modifier.padding(horizontal = 16.dp),
        )
    }

    /**
     * A lock icon marks this row, and its title and subtitle come from two separate resources.
     */
    val titleRowContent: @Composable LazyItemScope.() -> Unit = {
        OverviewRows.row(
            Icons.Default.Lock,
            stringResource(AppStrings.overviewTitleRowTitle),
            stringResource(AppStrings.overviewTitleRowSubtitle),
            Modifier.padding(horizontal = 16.dp),
        )
    }

    /**
     * Uses the same game-controller icon as the detail row; only the strings differ.
     */
    val subtitleRowContent: @Composable LazyItemScope.() -> Unit = {
        OverviewRows.row(
            Icons.Default.SportsEsports,
            stringResource(AppStrings.overviewSubtitleRowTitle),
            stringResource(AppStrings.overviewSubtitleRowSubtitle),
            Modifier.padding(horizontal = 16.dp),
        )
    }

    val detailRowContent: @Composable LazyItemScope.() -> Unit = {
        OverviewRows.row(
            Icons.Default.SportsEsports,
            stringResource(AppStrings.overviewDetailRowTitle),
            stringResource(AppStrings.overviewDetailRowSubtitle),
            Modifier.padding(horizontal = 16.dp),
        )
    }

    /**
     * A back arrow with a spoken description, since it shows no visible text.
     */
    val iconItemContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(AppStrings.iconDescription))
    }

    /**
     * The icon is decorative (null description), and an 8dp Spacer rather than label padding
     * separates it from the text.
     */
    val buttonItemContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, null)
        Spacer(Modifier.width(8.dp))
        Text(stringResource(AppStrings.overviewButtonLabel))
    }
}
