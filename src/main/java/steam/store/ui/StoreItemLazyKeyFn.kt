package steam.store.ui

import app.model.filter.WelneRexItem

/**
 * Stateless singleton; passes the index and item unchanged to welneRexLazyKey.
 */
internal object StoreItemLazyKeyFn : Function2<Int, WelneRexItem, String> {
    override fun invoke(p1: Int, p2: WelneRexItem): String = welneRexLazyKey(p1, p2)
}
