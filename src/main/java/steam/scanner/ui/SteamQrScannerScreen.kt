/*
 * Builds a Steam QR login scanner on top of a shared generic scanner screen. It loads Steam
 * accounts from either the local Steam database or a vault database chosen in preferences, keeps
 * one account selected, and passes each validated QR payload to the caller together with that
 * account's id. Loading and selection run as effects keyed on the repositories, the location and
 * the account list, so the selection is resolved again after every reload. The bottom area shows
 * the chosen account, with a reason when it cannot use QR login, opens a bottom-sheet picker, and
 * starts the gallery scan supplied by the generic screen. Both picker choices and successful scans
 * save the selected id to preferences.
 */
package steam.scanner.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.account.Account
import app.account.AccountRepository
import app.account.PresetRepository
import app.logging.QrScanLog
import app.password.PasswordRepositoryProvider
import app.preferences.SteamQrAccountPreferences
import app.scanner.GenericQrScannerScreen
import steam.scanner.ui.SteamQrPayloadValidator
import steam.ui.SteamAvatar as SteamAccountAvatar
import app.storage.RecordStorage
import app.ui.components.MonicaModalBottomSheet
import com.google.zxing.BarcodeFormat
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.R
import raltatix.ru.monica.data.PasswordDatabase
import app.preferences.SteamQrDatabaseLocation as DatabaseLocation
import raltatix.ru.monica.steam.data.SteamDatabase

/**
 * Main screen composable for the steam QR scanner feature.
 *
 * Wraps the shared QR scanner screen and adds Steam-specific account selection
 * and album scanning.
 *
 * Workflow:
 * - User selects a Steam account from the bottom sheet picker
 * - Camera scans for QR codes, or user selects an image from photo library
 * - When a QR code is detected, it's validated and passed to the callback
 *
 * @param initialAccountId Optional ID of the account to pre-select.
 * @param onQrCodeScanned Callback when a QR code is successfully scanned.
 * @param onNavigateBack Called when user navigates back or closes the screen.
 * @param modifier Optional Modifier for styling.
 */
@Composable
fun SteamQrScannerScreen(
    initialAccountId: Long? = null,
    onQrCodeScanned: (String, Long?) -> Unit,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Repositories are built from the application context rather than the composition's context,
    // and keying on context means a new context rebuilds them.
    val applicationContext = remember(context) { context.applicationContext }

    // Create repositories for account access
    val recordStorage = remember(applicationContext) { RecordStorage(applicationContext) }
    // Created once per application context rather than on every recomposition; its identity is
    // also a key of the loading effect below, so recreating it triggers a reload.
    val accountRepository = remember(applicationContext) {
        AccountRepository(SteamDatabase.getInstance(applicationContext).accountDao(), recordStorage)
    }
    // Vault accounts are read through the password database's repository, wrapped in a
    // PresetRepository.
    val presetRepository = remember(applicationContext) {
        val database = PasswordDatabase.getInstance(applicationContext)
        PresetRepository(PasswordRepositoryProvider.get(applicationContext, database, recordStorage))
    }
    // Both preferences are read once per context, so later calls to saveSelectedAccountId do not
    // change persistedSelectedAccountId while this screen stays composed.
    val databaseLocation = remember(context) { SteamQrAccountPreferences.readDatabaseLocation(context) }
    val persistedSelectedAccountId = remember(context) { SteamQrAccountPreferences.readSelectedAccountId(context) }

    // State
    var accounts by remember { mutableStateOf<List<Account>>(emptyList()) }
    // rememberSaveable keeps the choice across configuration changes, and the two keys reset it
    // when either id changes; an explicit initialAccountId wins over the persisted id, and the
    // value may stay null until accounts load.
    var selectedAccountId by rememberSaveable(initialAccountId, persistedSelectedAccountId) {
        mutableStateOf(initialAccountId ?: persistedSelectedAccountId)
    }
    // Plain remember is used, so an open picker is not restored after a configuration change.
    var showAccountPicker by remember { mutableStateOf(false) }

    // Reload accounts whenever the repositories or the account source change.
    LaunchedEffect(accountRepository, presetRepository, databaseLocation) {
        // The try wraps the whole withContext, so a failure from the local repository reaches the
        // generic catch; vault failures are already turned into an empty list by runCatching and
        // are not logged here.
        accounts = try {
            withContext(Dispatchers.IO) {
                when (databaseLocation) {
                    DatabaseLocation.Local -> accountRepository.getAllAccounts()
                    is DatabaseLocation.Vault -> runCatching {
                        presetRepository.getAccounts(databaseLocation.databaseId).map { it.account }
                    }.getOrDefault(emptyList())
                }
            }
        } catch (e: CancellationException) {
            // Rethrowing lets the effect stop when its keys change or the screen leaves
            // composition; otherwise the generic catch below would swallow the cancellation and
            // assign an empty list.
            throw e
        } catch (e: Throwable) {
            // Only the exception's class name is logged, not its message.
            QrScanLog.append("qr_scan account_load failed type=${e.javaClass.simpleName}")
            emptyList()
        }
    }

    // Keep the selection on an account that still exists
    LaunchedEffect(initialAccountId, persistedSelectedAccountId, accounts) {
        // Resolution order: initial id, then current choice, then persisted id, then the
        // default-flagged account, then the first account. Example: initial 5 is missing and
        // current 3 exists, so 3 is kept. The previous selection survives only when the list is
        // empty, such as before the first load finishes. Because the initial id is checked first,
        // every rerun overrides a picker choice while that id is still listed.
        val accountIds = accounts.map { it.id }.toSet()
        selectedAccountId = when {
            initialAccountId != null && initialAccountId in accountIds -> initialAccountId
            selectedAccountId != null && selectedAccountId in accountIds -> selectedAccountId
            persistedSelectedAccountId != null && persistedSelectedAccountId in accountIds -> persistedSelectedAccountId
            else -> accounts.firstOrNull { it.isDefault }?.id
                ?: accounts.firstOrNull()?.id
                ?: selectedAccountId
        }
    }

    // Log screen entry
    LaunchedEffect(applicationContext) {
        // The log is initialised with the application context before the entry event is appended;
        // the event records only whether an initial account id was supplied.
        QrScanLog.init(applicationContext)
        QrScanLog.append("qr_scan label=steam_qr event=screen_enter has_initial_account=${initialAccountId != null}")
    }

    // Recomputed on every recomposition; null when no id is selected or the id is not in the
    // loaded list.
    val selectedAccount = accounts.firstOrNull { it.id == selectedAccountId }

    if (showAccountPicker) {
        // A choice is saved to preferences right away, independent of the save that happens on
        // each scan.
        SteamQrAccountPickerDialog(
            accounts = accounts,
            selectedAccountId = selectedAccountId,
            onSelect = { account ->
                selectedAccountId = account.id
                SteamQrAccountPreferences.saveSelectedAccountId(context, account.id)
                showAccountPicker = false
            },
            onDismiss = { showAccountPicker = false }
        )
    }

    // Arguments are passed by position, so their order must follow GenericQrScannerScreen's
    // parameter list; the trailing lambda receives a gallery launcher from that screen and hands
    // it to the bottom content.
    GenericQrScannerScreen(
        { qrData: String ->
            val accountId = selectedAccount?.id ?: selectedAccountId
            // Saved before the callback runs, so the id is stored even if the caller navigates
            // away at once.
            SteamQrAccountPreferences.saveSelectedAccountId(context, accountId)
            onQrCodeScanned(qrData, accountId)
        },
        onNavigateBack,
        modifier,
        stringResource(R.string.steam_qr_title),
        stringResource(R.string.steam_qr_instruction),
        listOf(BarcodeFormat.QR_CODE),
        ::isValidSteamQrPayload,
        stringResource(R.string.steam_qr_invalid_code),
        "steam_qr",
        QrScanLog::append
    ) { launchGallery ->
        SteamQrScannerBottomContent(
            selectedAccount = selectedAccount,
            onAccountClick = { showAccountPicker = true },
            onScanAlbum = launchGallery
        )
    }
}

/**
 * Shows an account button with avatar, name and an optional unavailability reason, next to a
 * square album button.
 */
@Composable
private fun SteamQrScannerBottomContent(
    selectedAccount: Account?,
    onAccountClick: () -> Unit,
    onScanAlbum: () -> Unit
) {
    // A reason is computed only for a present account with canUseQrLogin false; with no account,
    // the button shows the ready text and no reason.
    val unavailableText = if (selectedAccount == null || selectedAccount.canUseQrLogin) {
        null
    } else {
        steamQrUnavailableText(selectedAccount)
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this button the width left after the 72dp album tile and the 12dp
        // spacing.
        FilledTonalButton(
            onClick = onAccountClick,
            modifier = Modifier
                .weight(1f)
                .height(72.dp),
            shape = RoundedCornerShape(18.dp)
        ) {
            if (selectedAccount != null) {
                SteamAccountAvatar(selectedAccount, 36.dp)
            } else {
                Icon(
                    imageVector = Icons.Default.AccountCircle,
                    contentDescription = null,
                    modifier = Modifier.size(36.dp)
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = stringResource(R.string.steam_qr_account_label),
                    style = MaterialTheme.typography.bodySmall
                )
                // With no account selected, the ready string is shown in place of a name.
                Text(
                    text = selectedAccount?.let { displayName(it) } ?: stringResource(R.string.steam_qr_ready),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (unavailableText != null) {
                    Text(
                        text = unavailableText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }

        // The album tile has its own interaction source and no indication, so its only press
        // feedback is the colour animating to 92% alpha.
        val albumInteractionSource = remember { MutableInteractionSource() }
        val albumPressed by albumInteractionSource.collectIsPressedAsState()
        val albumContainerColor by animateColorAsState(
            targetValue = if (albumPressed) {
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.92f)
            } else {
                MaterialTheme.colorScheme.primaryContainer
            },
            label = "SteamQrAlbumContainerColor"
        )
        // The icon is centred and the label sits at the bottom of the same 72dp box with 8dp
        // padding, so the two can overlap on narrow label text.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(albumContainerColor)
                .clickable(
                    interactionSource = albumInteractionSource,
                    indication = null,
                    onClick = onScanAlbum
                )
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Default.PhotoLibrary,
                contentDescription = stringResource(R.string.scan_album),
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
            Text(
                text = stringResource(R.string.scan_album),
                modifier = Modifier.align(Alignment.BottomCenter),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

/**
 * Falls back from alias to username to accountName. Example: alias "" and username "bob" give
 * "bob"; if all three are blank, the result is blank.
 */
private fun displayName(account: Account): String =
    account.alias.ifBlank { account.username.ifBlank { account.accountName } }

/**
 * Validity depends only on checkPayload returning non-null; the parsed result is discarded, and
 * the raw string is what reaches onQrCodeScanned.
 */
private fun isValidSteamQrPayload(payload: String): Boolean {
    return SteamQrPayloadValidator.checkPayload(payload) != null
}

@Composable
private fun steamQrUnavailableText(account: Account): String {
    // The first matching check wins. A missing secret is reported before a blank shared secret.
    // When the secrets exist, the caller only gets here because the account has no session token.
    return when {
        !account.hasSecret -> stringResource(R.string.steam_qr_no_secret)
        account.sharedSecret.isBlank() -> stringResource(R.string.steam_qr_no_shared_secret)
        else -> stringResource(R.string.steam_qr_no_token)
    }
}

/**
 * Bottom sheet for selecting an account.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun SteamQrAccountPickerDialog(
    accounts: List<Account>,
    selectedAccountId: Long?,
    onSelect: (Account) -> Unit,
    onDismiss: () -> Unit
) {
    // Dismissing only closes the sheet; a selection happens only through a row click, which also
    // closes it via onSelect.
    MonicaModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Surface(
                    shape = RoundedCornerShape(14.dp),
                    color = MaterialTheme.colorScheme.primaryContainer,
                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer
                ) {
                    Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = null,
                        modifier = Modifier.padding(10.dp)
                    )
                }
                Text(
                    text = stringResource(R.string.steam_qr_account_picker_title),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            // The 360dp height cap makes long account lists scroll inside the sheet instead of
            // stretching it.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 360.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Keying by id keeps each row's interaction source and animated colour tied to its
                // account when the list changes; ids must be unique, since LazyColumn rejects
                // duplicate keys.
                items(accounts, key = { it.id }) { account ->
                    SteamQrAccountOptionRow(
                        account = account,
                        selected = selectedAccountId != null && account.id == selectedAccountId,
                        onClick = { onSelect(account) }
                    )
                }
            }
        }
    }
}

@Composable
private fun SteamQrAccountOptionRow(
    account: Account,
    selected: Boolean,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Selection takes priority over press, so a selected row keeps its colour while pressed.
    val containerColor by animateColorAsState(
        targetValue = when {
            selected -> MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.72f)
            pressed -> MaterialTheme.colorScheme.surfaceContainerHigh
            else -> MaterialTheme.colorScheme.surfaceContainer
        },
        label = "SteamQrAccountOptionContainerColor"
    )
    val textColor = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface
    val name = displayName(account)
    // Uses the same rule as the bottom content: a reason appears only when the account cannot use
    // QR login.
    val unavailableText = if (account.canUseQrLogin) null else steamQrUnavailableText(account)

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        shape = RoundedCornerShape(18.dp),
        color = containerColor,
        contentColor = textColor,
        tonalElevation = if (selected) 1.dp else 0.dp
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            SteamAccountAvatar(account, 35.dp)
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    text = name,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // Show the unavailable reason, or the secondary account name when it differs
                val subtitle = unavailableText
                    ?: account.username.ifBlank { account.accountName }
                        .takeUnless { it.isBlank() || it == name }
                // Hides the subtitle line when there is neither a reason nor a distinct secondary
                // name.
                if (subtitle != null && subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        color = if (unavailableText == null) {
                            textColor.copy(alpha = 0.68f)
                        } else {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Only the selected row shows the check icon, and its description is the only spoken
            // cue for selection.
            if (selected) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = stringResource(R.string.selected),
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}
