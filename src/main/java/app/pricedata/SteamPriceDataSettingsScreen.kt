package app.pricedata

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.QueryStats
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * Settings page of the Steam price data: where the prices the app shows come from (the official
 * Steam price, or an estimate from recent transactions when there is none).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SteamPriceDataSettingsScreen(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_price_data)) },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            Text(stringResource(R.string.price_data_description), modifier = Modifier.padding(24.dp))
            ListItem(
                headlineContent = { Text(stringResource(R.string.price_data_official)) },
                supportingContent = { Text(stringResource(R.string.price_data_official_summary)) },
                leadingContent = { Icon(Icons.Default.AttachMoney, contentDescription = null) },
            )
            ListItem(
                headlineContent = { Text(stringResource(R.string.price_data_estimate)) },
                supportingContent = { Text(stringResource(R.string.price_data_estimate_summary)) },
                leadingContent = { Icon(Icons.Default.QueryStats, contentDescription = null) },
            )
        }
    }
}
