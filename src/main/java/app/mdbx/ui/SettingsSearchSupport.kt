/*
 * Provides a search field and a case-insensitive text match for its query. SettingsSearchField is
 * stateless: it shows the query it is given and reports every edit, including a clear, through
 * onQueryChange. The caller must store that value and pass it back, and can hand the same query to
 * matchesQuery.
 */
package app.mdbx.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R.string as AppStrings

/**
 * The caller's modifier is applied first, then full width and 16 dp horizontal by 8 dp vertical
 * padding.
 */
@Composable
internal fun SettingsSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        singleLine = true,
        placeholder = { Text(stringResource(AppStrings.settingsSearchPlaceholder)) },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
            )
        },
        trailingIcon = if (query.isNotEmpty()) {
            {
                // The clear button exists only while the query is non-empty; tapping it sends an
                // empty string, which the caller must store for the field to empty.
                IconButton(
                    onClick = { onQueryChange("") },
                ) {
                    Icon(Icons.Default.Clear, contentDescription = stringResource(AppStrings.settingsSearchClear))
                }
            }
        } else null,
        shape = MaterialTheme.shapes.extraLarge,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f),
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.12f),
            focusedBorderColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.7f),
            unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.4f),
        ),
    )
}

// A blank query matches everything; otherwise any non-blank text containing it, ignoring case.
internal fun matchesQuery(query: String, vararg texts: String?): Boolean {
    // Only the query is trimmed, not the texts: a query of " wi " becomes "wi" and matches
    // "Wi-Fi".
    val normalizedQuery = query.trim()
    if (normalizedQuery.isEmpty()) return true
    // Null or blank texts never match, and with no texts at all a non-blank query returns false.
    return texts.any { value ->
        !value.isNullOrBlank() && value.contains(normalizedQuery, ignoreCase = true)
    }
}
