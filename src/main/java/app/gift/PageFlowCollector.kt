/*
 * Suspend function object that turns each StoreChunk into a protoField readPage call using its
 * page, query, filter and options.
 */
package app.gift

import steam.store2.StoreChunk

internal class PageFlowCollector(
    private val viewModel: StoreViewModel,
) : suspend (StoreChunk) -> Any? {
    override suspend fun invoke(value: StoreChunk): Any? =
        viewModel.protoField.readPage(value.page, value.query, filter = value.filter, options = value.options)
}
