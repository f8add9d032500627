/*
 * Adds one lazy item per commit diff, each shown as a change card and keyed by position.
 */
package app.mdbx.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.vault3.CommitDiff

fun LazyListScope.commitObjectChangeItems(
    changes: List<CommitDiff>,
) {
    items(changes) { change ->
        CommitObjectChangeCard(change)
    }
}
