/*
 * Removes items whose appId is in an ignored set from store pages, game payload sections and item
 * lists, and returns copies of the data classes. Each function works only on its arguments and
 * shares no state, so they can be called in any order.
 */
package interest

import store.GameItem
import app.model.filter.WelneRexItem
import store.SteamStoreItemPage

fun SteamStoreItemPage.filterSnapshot(
    ignoredAppIds: Set<Int>,
): SteamStoreItemPage {
    if (items.isEmpty()) {
        return this
    }
    // With an empty set the same items are kept, but a copy of the page is still returned.
    val updatedItems = if (ignoredAppIds.isEmpty()) {
        items
    } else {
        items.filterNot { ignoredAppIds.contains(it.appId) }
    }
    return copy(items = updatedItems, totalCount = totalCount)
}

fun GameItem.filterPayload(
    ignoredAppIds: Set<Int>,
): GameItem {
    if (ignoredAppIds.isEmpty()) {
        return this
    }
    // Each of the four sections is filtered on its own; for example, ignoring {10} removes app 10
    // from every section that holds it.
    return copy(
        firstSection = firstSection.removeIgnored(ignoredAppIds),
        secondSection = secondSection.removeIgnored(ignoredAppIds),
        thirdSection = thirdSection.removeIgnored(ignoredAppIds),
        fourthSection = fourthSection.removeIgnored(ignoredAppIds),
    )
}

fun List<WelneRexItem>.filterIgnored(ignoredAppIds: Set<Int>): List<WelneRexItem> {
    if (ignoredAppIds.isEmpty()) {
        return this
    }
    return filterNot { ignoredAppIds.contains(it.appId) }
}

private fun List<WelneRexItem>.removeIgnored(ignoredAppIds: Set<Int>): List<WelneRexItem> {
    return filterNot { ignoredAppIds.contains(it.appId) }
}
