package steam.points.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.Account
import teldaza.shop.ShopViewModel
import steam.points.domain.ShopItem as Reward
import app.R.string as AppStrings

/**
 * The Steam Points Shop of [account]: its points balance and the featured rewards in a grid (placeholders while the
 * first page loads, more pages as the grid reaches its end); a reward opens its detail, whose button opens it in Steam.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamPointsShopScreen(account: Account?, onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    val viewModel: ShopViewModel = viewModel(factory = remember(context) { ShopViewModel.createFactory(context) })
    val state by viewModel.uiState.collectAsState()
    var detail by remember { mutableStateOf<Reward?>(null) }
    LaunchedEffect(account) { viewModel.updateUser(account) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(stringResource(AppStrings.shop_section_title))
                        state.pointsBalance?.let { Text(stringResource(AppStrings.shop_points_balance, it), style = MaterialTheme.typography.labelMedium) }
                    }
                },
                navigationIcon = { IconButton(onClick = onNavigateBack, content = ShopComposables.shopIcon) },
            )
        },
    ) { padding ->
        LazyVerticalGrid(
            columns = GridCells.Adaptive(156.dp),
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            item(span = { GridItemSpan(maxLineSpan) }, content = ShopComposables.shopItem)
            state.error?.let { error -> item(span = { GridItemSpan(maxLineSpan) }) { Text(error, color = MaterialTheme.colorScheme.error) } }
            if (state.loading && state.items.isEmpty()) {
                items(4, itemContent = ShopComposables.shopItems)
            }
            items(state.items, key = { it.appId }) { reward ->
                if (reward == state.items.last() && state.canLoadMore) LaunchedEffect(reward.appId) { viewModel.loadItems(refresh = false, loadMore = true) }
                Card(onClick = { detail = reward }, modifier = Modifier.fillMaxWidth().aspectRatio(0.78f)) {
                    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text(reward.title, style = MaterialTheme.typography.titleSmall)
                        Text(stringResource(AppStrings.shop_item_points, reward.currentPoints), style = MaterialTheme.typography.bodyMedium)
                        if (reward.originalPoints > reward.currentPoints) {
                            Text(stringResource(AppStrings.shop_item_points, reward.originalPoints), style = MaterialTheme.typography.labelSmall)
                        }
                        FilledTonalButton(onClick = { detail = reward }, content = ShopComposables.shopButton)
                    }
                }
            }
        }
    }
    detail?.let { reward ->
        AlertDialog(
            onDismissRequest = { detail = null },
            icon = { IconButton(onClick = { detail = null }, content = RewardDetailComposables.rewardDetailIcon) },
            title = { Text(reward.title) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (reward.description.isNotBlank()) Text(reward.description)
                    Text(stringResource(AppStrings.shop_item_points, reward.currentPoints))
                    RewardDetailComposables.rewardDetailContent()
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://store.steampowered.com/points/shop/app/${reward.appId}"))) } },
                    content = RewardDetailComposables.rewardDetailButton,
                )
            },
        )
    }
}
