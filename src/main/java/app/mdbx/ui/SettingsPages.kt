package app.mdbx.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Extension
import androidx.compose.material.icons.filled.Storage
import app.ui.components.PlusFeatureCard
import app.vault2.PlusFeature
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Store
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.dock.DockTab
import app.mdbx.ui.theme.PreviewColors
import app.palette.createColorScheme
import palette.colorSchemeSeeds
import app.vault.PasswordViewModel
import app.vault.SettingsViewModel
import app.vault2.AchievementSource
import app.vault2.SecurityQuestion
import kotlinx.coroutines.launch
import state.PasswordValidator
import state.SecurityManager
import steam.ui.AvatarShapeSettings
import steam.ui.UiScaleSettings

/** A settings subpage: top bar with back, then a scrolling column padded clear of the dock. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsPage(
    title: String,
    onBack: () -> Unit,
    bottomPadding: Dp,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(bottom = bottomPadding),
            content = content,
        )
    }
}

@Composable
private fun PasswordField(value: String, onValueChange: (String) -> Unit, label: String, isError: Boolean = false) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        isError = isError,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 6.dp),
    )
}

/** Predefined colour schemes; the chosen one is stored through SettingsViewModel.setColorScheme. */
@Composable
fun ColorSchemeSelectionScreen(
    settingsViewModel: SettingsViewModel,
    onNavigateBack: () -> Unit,
    onNavigateToCustom: () -> Unit,
    bottomPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    val settings by settingsViewModel.state.collectAsState()
    SettingsPage(stringResource(R.string.settings_colors), onNavigateBack, bottomPadding, modifier) {
        SettingsSection(stringResource(R.string.color_scheme_presets)) {
            AchievementSource.entries.forEach { scheme ->
                ListItem(
                    headlineContent = { Text(stringArrayResource(R.array.color_scheme_names)[scheme.ordinal]) },
                    leadingContent = {
                        RadioButton(selected = settings.colorScheme == scheme, onClick = null)
                    },
                    modifier = Modifier.clickable { settingsViewModel.setColorScheme(scheme) },
                )
            }
        }
        SettingsSection(stringResource(R.string.color_scheme_custom)) {
            SettingsItem(
                icon = Icons.Default.Palette,
                title = stringResource(R.string.color_scheme_custom),
                subtitle = stringResource(R.string.color_scheme_custom_summary),
                onClick = onNavigateToCustom,
            )
        }
    }
}

/**
 * Five seed colours (the ColorRole order) from which app.palette builds the scheme; a preset row
 * fills all five, a role row opens the colour picker for one. The live preview uses the same builder.
 */
@Composable
fun CustomColorSchemeScreen(
    settingsViewModel: SettingsViewModel,
    onNavigateBack: () -> Unit,
    bottomPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    val settings by settingsViewModel.state.collectAsState()
    val stored = with(settings) {
        listOf(customPrimaryColor, customSecondaryColor, customTertiaryColor, customNeutralColor, customNeutralVariantColor)
    }
    val seeds = remember(stored) { mutableStateListOf(*stored.toTypedArray()) }
    var editing by remember { mutableStateOf<ColorRole?>(null) }
    val presets = seedPalettePresets()
    SettingsPage(stringResource(R.string.color_scheme_custom), onNavigateBack, bottomPadding, modifier) {
        val scheme = createColorScheme(false, seeds[0], seeds[1], seeds[2], seeds[3], seeds[4])
        ColorPreviewSection(
            PreviewColors(
                surfaceColor = scheme.surface,
                primaryColor = scheme.primary,
                secondaryColor = scheme.secondary,
                tertiaryColor = scheme.tertiary,
                outlineColor = scheme.outline,
                backgroundColor = scheme.surfaceContainer,
                nameColor = scheme.onSurface,
                letterColor = scheme.onPrimary,
                panelColor = scheme.primaryContainer,
                dividerColor = scheme.outlineVariant,
                accentColor = scheme.onPrimaryContainer,
                valueColor = scheme.onSurfaceVariant,
                footerColor = scheme.secondaryContainer,
                hintColor = scheme.onSurfaceVariant,
            ),
        )
        SettingsSection(stringResource(R.string.color_scheme_presets)) {
            presets.forEach { preset ->
                Box(
                    Modifier.fillMaxWidth().clickable {
                        listOf(preset.primary, preset.secondary, preset.tertiary, preset.neutral, preset.neutralVariant)
                            .forEachIndexed { i, c -> seeds[i] = c.toArgb().toLong() and 0xFFFFFFFFL }
                    },
                ) { ColorSwatchRow(preset) }
            }
        }
        SettingsSection(stringResource(R.string.color_scheme_seeds)) {
            ColorRole.entries.forEach { role ->
                ListItem(
                    headlineContent = { Text(stringArrayResource(R.array.color_role_names)[role.ordinal]) },
                    supportingContent = { Text("#%08X".format(seeds[role.ordinal])) },
                    trailingContent = {
                        Box(Modifier.size(28.dp).background(Color(seeds[role.ordinal]), CircleShape))
                    },
                    modifier = Modifier.clickable { editing = role },
                )
            }
        }
        Button(
            onClick = {
                settingsViewModel.setTimings(seeds[0], seeds[1], seeds[2], seeds[3], seeds[4])
                settingsViewModel.setColorScheme(AchievementSource.CUSTOM)
            },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        ) { Text(stringResource(R.string.color_scheme_apply)) }
    }
    editing?.let { role ->
        // The picker changes the seed live; cancel puts the colour from before back.
        val original = remember(role) { seeds[role.ordinal] }
        ColorPickerDialogContent.Dialog(
            stringArrayResource(R.array.color_role_names)[role.ordinal],
            original,
            onColorChange = { seeds[role.ordinal] = it },
            onDismiss = { seeds[role.ordinal] = original; editing = null },
            onConfirm = { editing = null },
        )
    }
}

@Composable
private fun seedPalettePresets(): List<SeedPalettePreset> {
    val names = stringArrayResource(R.array.color_preset_names)
    return listOf(AchievementSource.OCEAN, AchievementSource.FOREST, AchievementSource.TERRACOTTA, AchievementSource.STEAM)
        .mapIndexed { i, scheme ->
            val seeds = colorSchemeSeeds.getValue(scheme).map { Color(it) }
            SeedPalettePreset(names[i], seeds[0], seeds[1], seeds[2], seeds[3], seeds[4])
        }
}

/** First master password: entered twice, checked by PasswordValidator, then stored. */
@Composable
fun MasterPasswordSetupScreen(
    passwordViewModel: PasswordViewModel,
    settingsViewModel: SettingsViewModel,
    onSetupComplete: () -> Unit,
) {
    var password by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Default.Security, contentDescription = null, modifier = Modifier.size(56.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.master_password_setup_title), style = MaterialTheme.typography.headlineSmall)
        Text(
            stringResource(R.string.master_password_setup_description),
            modifier = Modifier.padding(24.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        PasswordField(password, { password = it; error = null }, stringResource(R.string.new_password_label))
        PasswordField(confirm, { confirm = it; error = null }, stringResource(R.string.confirm_password_label))
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 24.dp)) }
        Button(
            onClick = {
                error = when {
                    password.isEmpty() -> context.getString(R.string.new_password_required)
                    !PasswordValidator.isValid(password) -> context.getString(R.string.password_invalid)
                    password != confirm -> context.getString(R.string.passwords_do_not_match)
                    else -> null
                }
                if (error == null) {
                    passwordViewModel.setMasterPassword(password)
                    onSetupComplete()
                }
            },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        ) { Text(stringResource(R.string.master_password_setup_button)) }
    }
}

/** App lock on/off, and the ways on to changing the password and to the security questions. */
@Composable
fun MasterPasswordLockingScreen(
    settingsViewModel: SettingsViewModel,
    onNavigateBack: () -> Unit,
    onResetPassword: () -> Unit,
    onSecurityQuestions: () -> Unit,
    bottomPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    val settings by settingsViewModel.state.collectAsState()
    SettingsPage(stringResource(R.string.settings_master_password), onNavigateBack, bottomPadding, modifier) {
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Column(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                ComposableSingletons2.lambda2()
                ComposableSingletons2.lambda1()
                ComposableSingletons2.lambda3()
                if (settings.appLockEnabled) {
                    OutlinedButton(onClick = { settingsViewModel.updateAppLockEnabled(false) }, content = ComposableSingletons2.lambda5)
                } else {
                    Button(onClick = { settingsViewModel.updateAppLockEnabled(true) }, content = ComposableSingletons2.lambda4)
                }
            }
        }
        if (settings.appLockEnabled) {
            AppLockOptions(settings.enableBiometric, settingsViewModel::setOptionB, settings.appLockTimeout, settingsViewModel::setIntOptionJ)
        }
        SettingsGroup {
            ListItem(
                headlineContent = ComposableSingletons2.lambda6,
                leadingContent = { Icon(Icons.Default.Security, contentDescription = null) },
                modifier = Modifier.clickable(onClick = onResetPassword),
            )
            ListItem(
                headlineContent = ComposableSingletons2.lambda7,
                leadingContent = { Icon(Icons.Default.QuestionAnswer, contentDescription = null) },
                modifier = Modifier.clickable(onClick = onSecurityQuestions),
            )
        }
    }
}

/** The app lock's options: biometric unlock on the lock screen, and how long the app may stay in the background. */
@Composable
private fun AppLockOptions(biometric: Boolean, onBiometric: (Boolean) -> Unit, timeout: Int, onTimeout: (Int) -> Unit) {
    var menu by remember { mutableStateOf(false) }
    fun label(minutes: Int) = when (minutes) {
        -1 -> R.string.app_lock_timeout_never
        0 -> R.string.app_lock_timeout_immediately
        else -> R.string.app_lock_timeout_minutes
    }
    SettingsGroup {
        SettingsSwitchItem(Icons.Default.Fingerprint, stringResource(R.string.app_lock_biometric), stringResource(R.string.app_lock_biometric_summary), biometric, onBiometric)
        Box {
            SettingsItem(Icons.Default.Timer, stringResource(R.string.app_lock_timeout), stringResource(label(timeout), timeout), { menu = true })
            DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                listOf(0, 1, 5, 15, 30, -1).forEach { minutes ->
                    DropdownMenuItem(text = { Text(stringResource(label(minutes), minutes)) }, onClick = { onTimeout(minutes); menu = false })
                }
            }
        }
    }
}

/** Settings: choose two questions from the list and store their answers. */
@Composable
fun SecurityQuestionsScreen(
    securityManager: SecurityManager,
    onNavigateBack: () -> Unit,
    bottomPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val texts = stringArrayResource(R.array.security_questions)
    val questions = remember(texts) { texts.mapIndexed { i, t -> SecurityQuestion(i, t) } }
    val chosen = remember { mutableStateListOf(0, 1) }
    val answers = remember { mutableStateListOf("", "") }
    var message by remember { mutableStateOf<String?>(null) }
    SettingsPage(stringResource(R.string.setupLabel), onNavigateBack, bottomPadding, modifier) {
        Text(
            stringResource(if (securityManager.hasSecurityQuestions()) R.string.security_questions_already_set else R.string.security_questions_hint),
            modifier = Modifier.padding(24.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        listOf(R.string.firstOptionTitle to R.string.firstOptionDescription, R.string.secondOptionTitle to R.string.secondOptionDescription)
            .forEachIndexed { slot, (title, description) ->
                SettingsSection(stringResource(title)) {
                    var open by remember { mutableStateOf(false) }
                    ListItem(
                        headlineContent = { Text(questions[chosen[slot]].questionText) },
                        supportingContent = { Text(stringResource(description)) },
                        modifier = Modifier.clickable { open = true },
                    )
                    DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
                        questions.filter { it.id != chosen[1 - slot] }.forEach { q ->
                            DropdownMenuItem(text = { Text(q.questionText) }, onClick = { chosen[slot] = q.id; open = false })
                        }
                    }
                    OutlinedTextField(
                        value = answers[slot],
                        onValueChange = { answers[slot] = it; message = null },
                        label = { Text(stringResource(R.string.security_answer_label)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    )
                }
            }
        message?.let { Text(it, modifier = Modifier.padding(horizontal = 24.dp), color = MaterialTheme.colorScheme.primary) }
        Button(
            onClick = {
                message = if (answers.any { it.isBlank() }) {
                    context.getString(R.string.security_answer_required)
                } else {
                    securityManager.saveSecurityQuestions(listOf(questions[chosen[0]] to answers[0], questions[chosen[1]] to answers[1]))
                    context.getString(R.string.security_questions_saved)
                }
            },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        ) { Text(stringResource(R.string.security_questions_save)) }
    }
}

/** Lock screen: answer the stored questions to go on to resetting the master password. */
@Composable
fun SecurityQuestionsScreen(
    securityManager: SecurityManager,
    onBack: () -> Unit,
    onQuestionsVerified: () -> Unit,
) {
    val questions = remember { securityManager.getSecurityQuestions() }
    val answers = remember(questions) { mutableStateListOf(*Array(questions.size) { "" }) }
    var failed by remember { mutableStateOf(false) }
    SettingsPage(stringResource(R.string.security_questions_verify_title), onBack, 0.dp, Modifier.fillMaxSize()) {
        questions.forEachIndexed { i, question ->
            Text(question.questionText, modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 16.dp), style = MaterialTheme.typography.titleSmall)
            OutlinedTextField(
                value = answers[i],
                onValueChange = { answers[i] = it; failed = false },
                label = { Text(stringResource(R.string.security_answer_label)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 6.dp),
            )
        }
        if (failed) {
            Text(stringResource(R.string.security_answers_wrong), modifier = Modifier.padding(horizontal = 24.dp), color = MaterialTheme.colorScheme.error)
        }
        Button(
            onClick = { if (securityManager.verifySecurityAnswers(answers.toList())) onQuestionsVerified() else failed = true },
            enabled = answers.all { it.isNotBlank() },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
        ) { Text(stringResource(R.string.security_answers_verify)) }
    }
}

/** Plus status, what Plus adds, and the ways on to buying it or re-checking the purchase. */
@Composable
fun SteamPlusScreen(
    isPlusActivated: Boolean,
    onNavigateBack: () -> Unit,
    onNavigateToPayment: () -> Unit,
    onRefreshStatus: () -> Unit,
    bottomPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    SettingsPage(stringResource(R.string.screenTitle), onNavigateBack, bottomPadding, modifier) {
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    if (isPlusActivated) Icons.Default.CheckCircle else Icons.Default.Star,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.size(12.dp))
                Text(
                    stringResource(if (isPlusActivated) R.string.plus_status_active else R.string.plus_status_inactive),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleMedium,
                )
                IconButton(onClick = onRefreshStatus) {
                    Icon(Icons.Default.Refresh, contentDescription = stringResource(R.string.plus_refresh))
                }
            }
        }
        Text(
            stringResource(R.string.sectionTitle),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleLarge,
        )
        plusFeatures.forEach { feature ->
            PlusFeatureCard(feature, isPlusActivated, Modifier.padding(horizontal = 16.dp))
        }
        if (!isPlusActivated) {
            Button(onClick = onNavigateToPayment, modifier = Modifier.fillMaxWidth().padding(24.dp), content = ComposableSingletons3.lambda3)
        }
    }
}

/** What Plus adds, as the Plus page's feature cards show it. */
private val plusFeatures = listOf(
    PlusFeature("colors", Icons.Default.Palette, R.string.plus_feature_colors, R.string.plus_feature_colors_summary, true),
    PlusFeature("mdbx", Icons.Default.Storage, R.string.plus_feature_mdbx, R.string.plus_feature_mdbx_summary, true),
    PlusFeature("webdav", Icons.Default.Backup, R.string.plus_feature_webdav, R.string.plus_feature_webdav_summary, true),
    PlusFeature("extensions", Icons.Default.Extension, R.string.plus_feature_extensions, R.string.plus_feature_extensions_summary, true),
)

/** Buying Plus: the purchase itself runs in SettingsViewModel.purchasePlus; the page says what the billing service answered. */
@Composable
fun PaymentScreen(
    onNavigateBack: () -> Unit,
    onPurchase: () -> Unit,
    purchaseAnswer: Boolean? = null,
    bottomPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    SettingsPage(stringResource(R.string.paymentTitle), onNavigateBack, bottomPadding, modifier) {
        Text(
            stringResource(R.string.payment_description),
            modifier = Modifier.padding(24.dp),
            style = MaterialTheme.typography.bodyLarge,
        )
        Button(onClick = onPurchase, modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(stringResource(R.string.payment_button))
        }
        purchaseAnswer?.let { paid ->
            Text(
                stringResource(if (paid) R.string.payment_answer_paid else R.string.payment_answer_unpaid),
                modifier = Modifier.padding(horizontal = 24.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** Which optional parts of the extensions screen are shown. */
data class ExtensionsVisibility(
    val showAutofillSection: Boolean = true,
    val showPasskeySection: Boolean = true,
    val showSyncSection: Boolean = true,
)

/** Clipboard clearing and the other extras; extraContent adds the host's own section. */
@Composable
fun ExtensionsScreen(
    onNavigateBack: () -> Unit,
    onNavigateToPlus: () -> Unit,
    isPlusActivated: Boolean,
    clipboardClearDelay: Int,
    onClipboardClearDelayChange: (Int) -> Unit,
    autoClearClipboard: Boolean,
    onAutoClearClipboardChange: (Boolean) -> Unit,
    visibility: ExtensionsVisibility = ExtensionsVisibility(),
    extraContent: @Composable () -> Unit = {},
    bottomPadding: Dp = 0.dp,
    modifier: Modifier = Modifier,
) {
    var delayMenu by remember { mutableStateOf(false) }
    SettingsPage(stringResource(R.string.settings_extensions), onNavigateBack, bottomPadding, modifier) {
        SettingsSection(stringResource(R.string.extensions_clipboard)) {
            showExtensionSwitchItem(
                icon = Icons.Default.ContentPaste,
                title = stringResource(R.string.section_switches_first_title),
                subtitle = stringResource(R.string.section_switches_first_subtitle),
                checked = autoClearClipboard,
                onCheckedChange = onAutoClearClipboardChange,
            )
            Box {
                showExtensionChoiceItem(
                    icon = Icons.Default.Timer,
                    title = stringResource(R.string.extensions_clear_delay),
                    subtitle = stringResource(R.string.extensions_clear_delay_summary),
                    selectedLabel = stringResource(R.string.extensions_seconds, clipboardClearDelay),
                    onClick = { delayMenu = true },
                )
                DropdownMenu(expanded = delayMenu, onDismissRequest = { delayMenu = false }) {
                    listOf(10, 30, 60, 120).forEach { seconds ->
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.extensions_seconds, seconds)) },
                            onClick = {
                                delayMenu = false
                                onClipboardClearDelayChange(seconds)
                            },
                        )
                    }
                }
            }
        }
        if (!isPlusActivated) {
            SettingsSection(stringResource(R.string.settings_plus)) {
                SettingsItem(Icons.Default.Star, stringResource(R.string.settings_plus), stringResource(R.string.extensions_plus_summary), onNavigateToPlus)
            }
        }
        extraContent()
    }
}

/** The Steam extras of the extensions screen: avatar shapes and interface scale. */
@Composable
fun SteamExtensionsSection(context: Context) {
    val scope = rememberCoroutineScope()
    val avatarSettings = remember(context) { AvatarShapeSettings(context) }
    val scaleSettings = remember(context) { UiScaleSettings(context) }
    val plain by avatarSettings.plainShapeFlow.collectAsState(initial = steam.ui.ProtoWriter.SQUARE)
    val framed by avatarSettings.framedShapeFlow.collectAsState(initial = steam.ui.ProtoWriter.SQUARE)
    val scale by scaleSettings.scaleFlow.collectAsState(initial = 100)
    var sheet by remember { mutableIntStateOf(0) }
    SettingsSection(stringResource(R.string.extensions_steam)) {
        steamAvatarShapeSettingsItem(plain) { sheet = 1 }
        steamAvatarFrameShapeSettingsItem(framed) { sheet = 2 }
        InterfaceScaleSettingsItem(percent = scale, onClick = { sheet = 3 })
    }
    when (sheet) {
        1 -> steamAvatarShapeSelectionSheet(plain, { scope.launch { avatarSettings.setAvatarShape(it) } }) { sheet = 0 }
        2 -> steamAvatarFrameShapeSelectionSheet(framed, { scope.launch { avatarSettings.setFramedAvatarShape(it) } }) { sheet = 0 }
        3 -> InterfaceScaleSelectionSheet(scale, { scope.launch { scaleSettings.setScalePercent(it) } }) { sheet = 0 }
    }
}

/** One row of the dock order list: the tab, its name, and the handle that starts a drag. */
@Composable
fun SteamDockOrderRow(tab: DockTab, isDragging: Boolean, dragHandleModifier: Modifier) {
    val icon = when (tab) {
        DockTab.TOKEN -> Icons.Default.Security
        DockTab.LIBRARY -> Icons.Default.SportsEsports
        DockTab.STORE -> Icons.Default.Store
        DockTab.CHAT -> Icons.AutoMirrored.Filled.Chat
        DockTab.SETTINGS -> Icons.Default.Settings
    }
    val label = when (tab) {
        DockTab.TOKEN -> R.string.dockTabToken
        DockTab.LIBRARY -> R.string.dockTabLibrary
        DockTab.STORE -> R.string.dockTabStore
        DockTab.CHAT -> R.string.dockTabChat
        DockTab.SETTINGS -> R.string.dockTabSettings
    }
    Card(modifier = Modifier.fillMaxWidth().shadow((if (isDragging) 8 else 0).dp)) {
        ListItem(
            headlineContent = { Text(stringResource(label)) },
            supportingContent = { Text(stringResource(R.string.dockTabDescription)) },
            leadingContent = { Icon(icon, contentDescription = null) },
            trailingContent = { Icon(Icons.Default.DragHandle, contentDescription = null, modifier = dragHandleModifier) },
        )
    }
}
