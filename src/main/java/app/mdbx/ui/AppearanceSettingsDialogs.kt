package app.mdbx.ui

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LinearScale
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import app.R
import app.vault.SettingsViewModel
import app.vault2.DecryptedEntry
import app.vault2.InventorySnapshot
import app.vault2.ProgressBarStyle

/**
 * The appearance group's own rows: the dynamic-colour card, and the language and progress-bar style
 * rows with the dialogs that they open (their radio rows, titles and button labels are the first
 * commit's pieces).
 */
@Composable
internal fun AppearanceSettingsRows(settings: DecryptedEntry, settingsViewModel: SettingsViewModel, context: Context) {
    var dialog by remember { mutableStateOf<String?>(null) }
    Column { AppearanceCardContent(settingsViewModel::setOptionP, settings.dynamicColorEnabled, context).Content(this) }
    val language = InventorySnapshot.entries.firstOrNull { it.name == settings.appLanguage } ?: InventorySnapshot.SYSTEM
    val languageNames = stringArrayResource(R.array.language_names)
    SettingsItem(Icons.Default.Language, context.getString(R.string.settings_language), languageNames[language.ordinal], { dialog = "language" })
    SettingsItem(
        Icons.Default.LinearScale,
        context.getString(R.string.settings_progress_bar_style),
        progressBarStyleName(settings.progressBarStyle, context),
        { dialog = "progress" },
    )
    when (dialog) {
        "language" -> ChoiceDialog(
            context.getString(R.string.settings_language),
            InventorySnapshot.entries,
            language,
            { choice, option -> Row(verticalAlignment = Alignment.CenterVertically) { RadioButton(choice == option, null); Text(languageNames[option.ordinal]) } },
            { settingsViewModel.setLanguage(it); applyAppLanguage(context, it.name) },
            { LanguageDialogButtonLabel(context).Content(this) },
        ) { dialog = null }
        "progress" -> ChoiceDialog(
            context.getString(R.string.settings_progress_bar_style),
            ProgressBarStyle.entries,
            settings.progressBarStyle,
            { choice, option ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ProgressBarDialogCheckbox(option, choice).Content()
                    ProgressBarDialogTitle(option, context).Content()
                }
            },
            settingsViewModel::setProgressBarStyle,
            { ProgressBarDialogButtonLabel(context).Content(this) },
        ) { dialog = null }
    }
}

/** A dialog of radio rows: a tap picks a row, the confirm button stores the pick. */
@Composable
private fun <T> ChoiceDialog(
    title: String,
    options: List<T>,
    current: T,
    row: @Composable (choice: T, option: T) -> Unit,
    onConfirm: (T) -> Unit,
    confirmLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    onDismiss: () -> Unit,
) {
    var choice by remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                options.forEach { option ->
                    Column(Modifier.fillMaxWidth().clickable { choice = option }.padding(vertical = 8.dp)) { row(choice, option) }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(choice); onDismiss() }, content = confirmLabel) },
    )
}

/**
 * Applies the stored language ([InventorySnapshot] name; SYSTEM or blank follows the device) as the
 * app's locale, which Android 13+ keeps for the app and applies by recreating its activities.
 */
internal fun applyAppLanguage(context: Context, stored: String) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val locales = if (stored.isBlank() || stored == InventorySnapshot.SYSTEM.name) LocaleList.getEmptyLocaleList()
    else LocaleList.forLanguageTags(stored.lowercase())
    val manager = context.getSystemService(LocaleManager::class.java) ?: return
    if (manager.applicationLocales != locales) manager.applicationLocales = locales
}
