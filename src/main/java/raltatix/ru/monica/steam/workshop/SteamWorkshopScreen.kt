package raltatix.ru.monica.steam.workshop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.Account
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamSessionRepository
import steam.workshop.SteamWorkshopApi
import steam.workshop.WorkshopPresetStore
import steam.workshop.WorkshopViewModel

/**
 * A game's Steam Workshop: the items to browse and search (the account's subscriptions only, on
 * request), an item's page with subscribe and unsubscribe, selection with bulk subscribe, share
 * codes to export and import, and the presets of subscriptions. [account] signs the requests in;
 * [databasePath] is where the account is stored, which its session renewal goes through.
 */
@Composable
fun SteamWorkshopScreen(
    appId: Int,
    gameName: String,
    account: Account?,
    databasePath: DatabaseLocation?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val sessions = remember(context) { SteamSessionRepository.getInstance(context) }
    val viewModel: WorkshopViewModel = viewModel(key = "workshop-$appId-${account?.id}") {
        if (account != null && databasePath != null) sessions.bindAccount(account, databasePath)
        WorkshopViewModel(
            appId, account, SteamWorkshopApi(), sessions.sessionProvider(),
            presetRepository = WorkshopPresetStore.getStore(context),
        )
    }
    SteamWorkshopScreen(viewModel, appId, gameName, account, onBack, modifier)
}
