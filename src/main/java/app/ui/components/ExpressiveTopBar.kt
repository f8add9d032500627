package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.R

/**
 * A top bar whose title turns into a search field while [isSearchExpanded]. The search button
 * toggles it (hidden with [hideSearchButton]); the field's clear button empties the query.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExpressiveTopBar(
    title: String,
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    isSearchExpanded: Boolean,
    onSearchExpandedChange: (Boolean) -> Unit,
    searchHint: String = "",
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    collapsedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
    hideSearchButton: Boolean = false,
    actions: @Composable RowScope.() -> Unit = ExpressiveTopBarComposables.lambda1,
) {
    TopAppBar(
        title = {
            if (isSearchExpanded) {
                TextField(
                    value = searchQuery,
                    onValueChange = onSearchQueryChange,
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(searchHint) },
                    trailingIcon = {
                        if (searchQuery.isNotEmpty()) {
                            IconButton(onClick = { onSearchQueryChange("") }) { ExpressiveTopBarComposables.lambda2() }
                        }
                    },
                    singleLine = true,
                )
            } else {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        },
        modifier = modifier,
        navigationIcon = { navigationIcon?.invoke() },
        actions = {
            if (!hideSearchButton) {
                IconButton(onClick = { onSearchExpandedChange(!isSearchExpanded) }) {
                    if (isSearchExpanded) {
                        ExpressiveTopBarComposables.lambda3()
                    } else {
                        Icon(Icons.Default.Search, contentDescription = stringResource(R.string.search))
                    }
                }
            }
            actions()
        },
        expandedHeight = collapsedHeight,
    )
}

/** A settings sub-page's top bar: the title and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun settingsSubpageTopBar(
    title: String,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = SettingsSubpageComposables.lambda1,
) {
    TopAppBar(
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = { IconButton(onClick = onBack) { SettingsSubpageComposables.lambda2() } },
        actions = actions,
    )
}
