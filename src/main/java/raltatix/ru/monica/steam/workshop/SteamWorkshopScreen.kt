package raltatix.ru.monica.steam.workshop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.Account
import raltatix.ru.monica.steam.data.DatabaseLocation
import raltatix.ru.monica.steam.data.SteamSessionRepository
import raltatix.ru.monica.steam.workshop.download.handleKey
import steam.workshop.SteamWorkshopApi
import steam.workshop.WorkshopBulkTarget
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
        val gateway = SteamWorkshopApi()
        val verifier = sessions.sessionProvider()
        // A stored account's bulk runs are stored tasks that go on in the background (SteamApiClient).
        val bulk = SteamWorkshopTaskController(appId, account, gateway, verifier)
        val source = account?.let { sessions.getSessionFor(it) }
        if (account != null && source != null) bulk.background = { run ->
            SteamApiClient.get(context).startTask(WorkshopBulkTarget(source.handleKey, account.id, account.steamId, appId), gameName, account.name, run)
        }
        WorkshopViewModel(
            appId, account, gateway, verifier, bulkController = bulk,
            presetRepository = WorkshopPresetStore.getStore(context),
        )
    }
    SteamWorkshopScreen(viewModel, appId, gameName, account, onBack, modifier)
}
