/*
 * Shows a modal bottom sheet where the user picks one password entry from a given list, narrowed
 * by a text search and by the store each entry belongs to. It collects the KeePass database, MDBX
 * database and Mivera vault lists from the database singleton as flows, and loads each vault's
 * Mivera folders into a map on the IO dispatcher. These lists supply the dropdown choices and the
 * source label on each card. The chip row sets the filter mode and clears other sources'
 * selections, the dropdowns set the per-source ids, and all of it plus the search text feeds one
 * remembered filter behind the list and count. Tapping a card hides the sheet first and then
 * passes the entry id to onSelect.
 */
package app.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.vault2.PasswordEntry
import mivera.MiveraFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.R
import raltatix.ru.monica.data.PasswordDatabase

/**
 * Filters passwords by search text and source, and highlights the entry whose id equals
 * selectedId. onSelect only ever receives a tapped entry's id, never null, and a card tap does not
 * call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PasswordEntryPickerBottomSheet(
    showSheet: Boolean,
    title: String,
    passwords: List<PasswordEntry>,
    selectedId: Long? = null,
    onSelect: (Long?) -> Unit,
    onDismiss: () -> Unit
) {
    // When hidden, nothing below is composed, so the flows are not collected and the state
    // remembered below leaves the composition with it.
    if (!showSheet) return

    val context = LocalContext.current
    // Keyed on the context, so getInstance runs again only when the context changes, not on every
    // recomposition.
    val database = remember(context) { PasswordDatabase.getInstance(context) }

    // Each flow starts from an empty list, so on the first frames the name maps are empty and
    // cards and dropdowns show no database names until the first emission arrives.
    val keepassDatabases by database.localKeePassDatabaseDao().getAllDatabases().collectAsState(emptyList())
    val mdbxDatabases by database.mdbxDatabaseDao().getAllDatabases().collectAsState(emptyList())
    val miveraVaults by database.miveraVaultDao().getAllVaults().collectAsState(emptyList())

    // Mivera folders per vault id, reloaded whenever the vault list changes
    var folderMap by remember { mutableStateOf<Map<Long, List<MiveraFolder>>>(emptyMap()) }
    // Scope tied to this composable, used by card clicks to run the suspending sheetState.hide().
    val scope = rememberCoroutineScope()

    // Keyed on the vault list, so the effect restarts and cancels any running load whenever that
    // list changes, including the initial empty emission.
    LaunchedEffect(miveraVaults) {
        // The whole map is built off the main thread and assigned in one step, so readers never
        // see a half-filled map; with no vaults it becomes an empty map.
        folderMap = withContext(Dispatchers.IO) {
            // One folder query per vault; if two vaults share an id, associate keeps the later
            // one.
            miveraVaults.associate { vault ->
                vault.id to database.miveraFolderDao().getFoldersByVault(vault.id)
            }
        }
    }

    // rememberSaveable keeps the search text across configuration changes while the sheet stays
    // shown.
    var filterText by rememberSaveable { mutableStateOf("") }
    // Starts on ALL, which lets every entry pass the source check.
    var filterMode by rememberSaveable { mutableStateOf(ImportSource.ALL) }
    // Null means every KeePass database; a non-null value limits the KEEPASS filter to that
    // database id.
    var selectedKeepass by rememberSaveable { mutableStateOf<Long?>(null) }
    var selectedMdbx by rememberSaveable { mutableStateOf<Long?>(null) }
    // Selected Mivera vault id; null means every vault and also hides the folder dropdown.
    var selectedBw by rememberSaveable { mutableStateOf<Long?>(null) }
    // Folder id compared against entry.miveraFolderId; it is only meaningful together with
    // selectedBw and is cleared whenever the vault changes.
    var selectedBwFolder by rememberSaveable { mutableStateOf<String?>(null) }

    // Menu open flags use plain remember, so menus reopen closed after a configuration change.
    var keepassMenuExpanded by remember { mutableStateOf(false) }
    var mdbxMenuExpanded by remember { mutableStateOf(false) }
    var vaultMenuExpanded by remember { mutableStateOf(false) }
    var folderMenuExpanded by remember { mutableStateOf(false) }

    // Id-to-name lookup shared by the dropdown text and the card labels; it is rebuilt only when
    // the database list changes.
    val keepassNames = remember(keepassDatabases) { keepassDatabases.associate { it.id to it.name } }
    val mdbxNames = remember(mdbxDatabases) { mdbxDatabases.associate { it.id to it.name } }
    // A vault is shown by its display name, or by its e-mail when that name is blank
    val vaultNames = remember(miveraVaults) {
        miveraVaults.associate { vault ->
            vault.id to (vault.displayName?.takeIf { it.isNotBlank() } ?: vault.email)
        }
    }

    // Folders of the chosen vault; empty when no vault is chosen or its folders have not loaded
    // yet.
    val folders = remember(selectedBw, folderMap) {
        selectedBw?.let { folderMap[it] } ?: emptyList()
    }
    // Keyed by folder id so the folder dropdown can show the name of selectedBwFolder.
    val folderNames = remember(folders) { folders.associate { it.miveraFolderId to it.name } }

    // Recomputed only when one of these keys changes; folderMap is not a key because the filter
    // reads no folder names.
    val filtered = remember(
        passwords,
        filterText,
        filterMode,
        selectedKeepass,
        selectedMdbx,
        selectedBw,
        selectedBwFolder
    ) {
        // Trimming lets "  mail " match like "mail", and a query of only spaces counts as blank,
        // so every entry passes the search.
        val query = filterText.trim()
        // listOfNotNull drops null fields, and a case-insensitive substring test on any one field
        // is enough, e.g. "git" matches the title "GitHub".
        passwords.filter { entry ->
            val searchMatch = query.isBlank() ||
                listOfNotNull(entry.title, entry.username, entry.website, entry.notes)
                    .any { it.contains(query, ignoreCase = true) }

            val mode = filterMode
            // An entry must pass both the search and this source check; every ImportSource value
            // is handled here.
            val sourceMatch = when (mode) {
                ImportSource.ALL -> true
                // Local entries are those with no KeePass, MDBX or Mivera id, as defined by the
                // isLocal extension below.
                ImportSource.LOCAL -> entry.isLocal
                ImportSource.KEEPASS -> {
                    val databaseId = entry.keepassDatabaseId
                    // Entries without a KeePass id never pass; with selectedKeepass = 3, an entry
                    // from database 3 passes and one from database 5 does not.
                    databaseId != null && (selectedKeepass == null || databaseId == selectedKeepass)
                }
                ImportSource.MDBX -> {
                    val databaseId = entry.mdbxDatabaseId
                    // Same rule as KeePass: a null selectedMdbx accepts any MDBX entry, otherwise
                    // the ids must be equal.
                    databaseId != null && (selectedMdbx == null || databaseId == selectedMdbx)
                }
                ImportSource.MIVERA -> {
                    val vaultId = entry.miveraVaultId
                    // Three tests must all hold: the entry has a vault, the vault matches when one
                    // is chosen, and the folder matches when one is chosen.
                    vaultId != null &&
                        (selectedBw == null || vaultId == selectedBw) &&
                        (selectedBwFolder == null || entry.miveraFolderId == selectedBwFolder)
                }
            }
            searchMatch && sourceMatch
        }
    }

    // skipPartiallyExpanded opens the sheet fully expanded instead of stopping at half height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The same sheetState is used by the card click to hide the sheet before onSelect runs.
    MonicaModalBottomSheet(onDismiss, sheetState, MaterialTheme.colorScheme.surface) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // The count is the size of the filtered list, so it follows the search and chips, not
            // the full passwords list.
            Text(
                text = stringResource(R.string.password_picker_count, filtered.size),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            // All indicator colours are transparent, so the rounded field draws no underline in
            // any state.
            TextField(
                value = filterText,
                onValueChange = { filterText = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.search)) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(28.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )

            // Horizontal scrolling keeps all five chips reachable when they are wider than the
            // screen.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // ALL and LOCAL clear every per-source selection, so a later KeePass, MDBX or
                // Mivera filter starts from "all".
                FilterChip(
                    selected = filterMode == ImportSource.ALL,
                    onClick = {
                        filterMode = ImportSource.ALL
                        selectedKeepass = null
                        selectedMdbx = null
                        selectedBw = null
                        selectedBwFolder = null
                    },
                    label = { Text(stringResource(R.string.filter_all)) }
                )
                FilterChip(
                    selected = filterMode == ImportSource.LOCAL,
                    onClick = {
                        filterMode = ImportSource.LOCAL
                        selectedKeepass = null
                        selectedMdbx = null
                        selectedBw = null
                        selectedBwFolder = null
                    },
                    label = { Text(stringResource(R.string.filter_local)) }
                )
                // Keeps selectedKeepass and clears the others, so a KeePass database picked
                // earlier applies again when coming back from MDBX or Mivera.
                FilterChip(
                    selected = filterMode == ImportSource.KEEPASS,
                    onClick = {
                        filterMode = ImportSource.KEEPASS
                        selectedMdbx = null
                        selectedBw = null
                        selectedBwFolder = null
                    },
                    label = { Text("KeePass") }
                )
                // Likewise keeps selectedMdbx and clears the KeePass and Mivera selections.
                FilterChip(
                    selected = filterMode == ImportSource.MDBX,
                    onClick = {
                        filterMode = ImportSource.MDBX
                        selectedKeepass = null
                        selectedBw = null
                        selectedBwFolder = null
                    },
                    label = { Text("MDBX") }
                )
                // The vault and folder choices survive this click, so the previous Mivera
                // filter comes back unchanged when the chip is pressed again.
                FilterChip(
                    selected = filterMode == ImportSource.MIVERA,
                    onClick = {
                        filterMode = ImportSource.MIVERA
                        selectedKeepass = null
                        selectedMdbx = null
                    },
                    label = { Text("Mivera") }
                )
            }

            // The database dropdown appears only in KEEPASS mode, and the filter only reads
            // selectedKeepass in that mode.
            if (filterMode == ImportSource.KEEPASS) {
                ExposedDropdownMenuBox(
                    expanded = keepassMenuExpanded,
                    onExpandedChange = { keepassMenuExpanded = !keepassMenuExpanded }
                ) {
                    // Read-only field showing the chosen database's name; if that id is missing
                    // from keepassNames, the "all" text is shown even though the filter still uses
                    // the id.
                    OutlinedTextField(
                        value = selectedKeepass?.let { keepassNames[it] } ?: stringResource(R.string.filter_all),
                        onValueChange = {},
                        readOnly = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = keepassMenuExpanded) },
                        modifier = Modifier
                            .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                            .fillMaxWidth()
                    )
                    ExposedDropdownMenu(
                        expanded = keepassMenuExpanded,
                        onDismissRequest = { keepassMenuExpanded = false }
                    ) {
                        // The first item resets the selection to null, which accepts every KeePass
                        // database.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.filter_all)) },
                            onClick = {
                                selectedKeepass = null
                                keepassMenuExpanded = false
                            }
                        )
                        // One item per collected database, in flow order; choosing one stores its
                        // id and closes the menu.
                        keepassDatabases.forEach { keepassDatabase ->
                            DropdownMenuItem(
                                text = { Text(keepassDatabase.name) },
                                onClick = {
                                    selectedKeepass = keepassDatabase.id
                                    keepassMenuExpanded = false
                                }
                            )
                        }
                    }
                }
            }

            // MDBX dropdown, built like the KeePass one but bound to selectedMdbx and mdbxNames.
            if (filterMode == ImportSource.MDBX) {
                ExposedDropdownMenuBox(
                    expanded = mdbxMenuExpanded,
                    onExpandedChange = { mdbxMenuExpanded = !mdbxMenuExpanded }
                ) {
                    OutlinedTextField(
                        value = selectedMdbx?.let { mdbxNames[it] } ?: stringResource(R.string.filter_all),
                        onValueChange = {},
                        readOnly = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = mdbxMenuExpanded) },
                        modifier = Modifier
                            .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                            .fillMaxWidth()
                    )
                    ExposedDropdownMenu(
                        expanded = mdbxMenuExpanded,
                        onDismissRequest = { mdbxMenuExpanded = false }
                    ) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.filter_all)) },
                            onClick = {
                                selectedMdbx = null
                                mdbxMenuExpanded = false
                            }
                        )
                        mdbxDatabases.forEach { mdbxDatabase ->
                            DropdownMenuItem(
                                text = { Text(mdbxDatabase.name) },
                                onClick = {
                                    selectedMdbx = mdbxDatabase.id
                                    mdbxMenuExpanded = false
                                }
                            )
                        }
                    }
                }
            }

            // In Mivera mode a vault dropdown is shown, and a folder dropdown follows once a vault
            // is set.
            if (filterMode == ImportSource.MIVERA) {
                ExposedDropdownMenuBox(
                    expanded = vaultMenuExpanded,
                    onExpandedChange = { vaultMenuExpanded = !vaultMenuExpanded }
                ) {
                    // The label comes from vaultNames, so it shows the display name or the e-mail,
                    // like the menu items.
                    OutlinedTextField(
                        value = selectedBw?.let { vaultNames[it] } ?: stringResource(R.string.filter_all),
                        onValueChange = {},
                        readOnly = true,
                        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = vaultMenuExpanded) },
                        modifier = Modifier
                            .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                            .fillMaxWidth()
                    )
                    ExposedDropdownMenu(
                        expanded = vaultMenuExpanded,
                        onDismissRequest = { vaultMenuExpanded = false }
                    ) {
                        // Clearing the vault also clears the folder, because folder ids are looked
                        // up per vault.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.filter_all)) },
                            onClick = {
                                selectedBw = null
                                selectedBwFolder = null
                                vaultMenuExpanded = false
                            }
                        )
                        // Picking a vault resets the folder, so a folder id from another vault
                        // never stays selected.
                        miveraVaults.forEach { vault ->
                            DropdownMenuItem(
                                text = { Text(vaultNames[vault.id].orEmpty()) },
                                onClick = {
                                    selectedBw = vault.id
                                    selectedBwFolder = null
                                    vaultMenuExpanded = false
                                }
                            )
                        }
                    }
                }

                // Folder filter is only offered once a vault is chosen
                if (selectedBw != null) {
                    ExposedDropdownMenuBox(
                        expanded = folderMenuExpanded,
                        onExpandedChange = { folderMenuExpanded = !folderMenuExpanded }
                    ) {
                        // Folder name looked up in the chosen vault's folders; an unknown id falls
                        // back to the "all" text.
                        OutlinedTextField(
                            value = selectedBwFolder?.let { folderNames[it] } ?: stringResource(R.string.filter_all),
                            onValueChange = {},
                            readOnly = true,
                            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = folderMenuExpanded) },
                            modifier = Modifier
                                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                                .fillMaxWidth()
                        )
                        ExposedDropdownMenu(
                            expanded = folderMenuExpanded,
                            onDismissRequest = { folderMenuExpanded = false }
                        ) {
                            DropdownMenuItem(
                                text = { Text(stringResource(R.string.filter_all)) },
                                onClick = {
                                    selectedBwFolder = null
                                    folderMenuExpanded = false
                                }
                            )
                            // Comes from folderMap for selectedBw, so until the folder load
                            // finishes only the "all" item is listed.
                            folders.forEach { folder ->
                                DropdownMenuItem(
                                    text = { Text(folder.name) },
                                    onClick = {
                                        selectedBwFolder = folder.miveraFolderId
                                        folderMenuExpanded = false
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // An empty result shows a centred message instead of the list.
            if (filtered.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.no_matching_passwords),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            } else {
                // The height cap of 420dp makes a long result scroll inside the list instead of
                // stretching the sheet.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Entry ids serve as item keys; LazyColumn rejects two items with the same
                    // key, so ids must be unique within filtered.
                    items(filtered, key = { it.id }) { entry ->
                        val sourceLabel = entry.keepassDatabaseId?.let { keepassNames[it] }
                            ?: entry.mdbxDatabaseId?.let { mdbxNames[it] }
                            ?: entry.miveraVaultId?.let { vaultNames[it] }
                        // The folder is found by searching the vault's loaded folders for the
                        // entry's folder id; it is null when the entry has no vault or no matching
                        // folder.
                        val folderName = entry.miveraVaultId?.let { vaultId ->
                            folderMap[vaultId]?.firstOrNull { it.miveraFolderId == entry.miveraFolderId }?.name
                        }

                        Card(
                            onClick = {
                                // Close the sheet first, then report the chosen entry
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    // invokeOnCompletion runs once the hide job ends, whether it
                                    // finished or was cancelled, so the selection is reported
                                    // either way.
                                    onSelect(entry.id)
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            colors = CardDefaults.cardColors(
                                containerColor = if (entry.id == selectedId) {
                                    MaterialTheme.colorScheme.primaryContainer
                                } else {
                                    MaterialTheme.colorScheme.surfaceContainerHigh
                                }
                            )
                        ) {
                            Column(modifier = Modifier.padding(16.dp)) {
                                Text(
                                    text = entry.title,
                                    style = MaterialTheme.typography.titleMedium
                                )
                                // A null or blank username adds no line, so the card has no empty
                                // gap.
                                entry.username?.takeIf { it.isNotBlank() }?.let { username ->
                                    Text(
                                        text = username,
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                                // With a vault named "Work" and folder "Banking" this reads "Work
                                // / Banking"; with only one part it shows that part, and with
                                // neither the line is left out.
                                listOfNotNull(sourceLabel, folderName)
                                    .joinToString(" / ")
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { source ->
                                        Text(
                                            text = source,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            style = MaterialTheme.typography.bodySmall
                                        )
                                    }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Kept in the app only: bound to no KeePass, MDBX or Mivera database. */
private val PasswordEntry.isLocal: Boolean
    get() = keepassDatabaseId == null && mdbxDatabaseId == null && miveraVaultId == null
