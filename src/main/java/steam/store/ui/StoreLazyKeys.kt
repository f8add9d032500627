package steam.store.ui

import app.model.filter.WelneRexItem

/** Lazy list key of a store item row; the index keeps keys unique when an app repeats. */
internal fun welneRexLazyKey(index: Int, item: WelneRexItem): String = "store:${item.appId}:$index"
