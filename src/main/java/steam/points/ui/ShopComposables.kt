/*
 * Supplies composable lambdas for a shop grid: a back icon, a section title cell, a loading
 * placeholder and a text action. The placeholder is built in two layers: shopItems wraps shopCard
 * as the content of a Material3 Card, so every index the grid asks for gets the same spinner. Each
 * value is typed by an alias that matches the scope of the slot it fills, such as a grid cell or a
 * card column.
 */
package steam.points.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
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
 * Receivers match their target slots: ColumnScope for Card content, LazyGridItemScope for grid
 * cells and RowScope for button rows; ShopItems also receives the cell index.
 */
typealias ShopIcon = @Composable () -> Unit
typealias ShopCard = @Composable ColumnScope.() -> Unit
typealias ShopItem = @Composable LazyGridItemScope.() -> Unit
typealias ShopItems = @Composable LazyGridItemScope.(index: Int) -> Unit
typealias ShopButton = @Composable RowScope.() -> Unit

object ShopComposables {
    val shopIcon: ShopIcon = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(AppStrings.back))
    }
    /**
     * The Box fills the whole card, and the card's 0.78 aspect ratio makes its height width/0.78,
     * so on a 156dp-wide card the 28dp spinner is centred in a 200dp-tall area.
     */
    val shopCard: ShopCard = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp))
        }
    }
    /**
     * This header cell passes the localized shop section title to SectionTitle.
     */
    val shopItem: ShopItem = {
        SectionTitle(stringResource(AppStrings.shop_section_title))
    }

    // Card holding a progress indicator; the index is not used.
    val shopItems: ShopItems = { index ->
        Card(
            modifier = Modifier.fillMaxWidth().aspectRatio(0.78f),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            ),
            content = shopCard,
        )
    }
    /**
     * The button body is a single text label with no icon, unlike the reward detail action.
     */
    val shopButton: ShopButton = {
        Text(stringResource(AppStrings.shop_action))
    }
}
