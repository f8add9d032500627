package ce

import app.model.filter.BrowseFilter
import filters.PriceFilterState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class StoreSearchParamsTest {
    @Test
    fun theFreeListKeepsItsPriceLimitOverTheFiltersOne() {
        val params = buildQueryParams(BrowseFilter.FREE, PriceFilterState(maxPrice = "20", selectedTags = setOf("19")), -5, 500, "english", "  ")
        assertEquals("free", params["maxprice"])
        assertEquals("19", params["tags"])
        assertEquals("0" to "50", params["start"] to params["count"])
        assertEquals("", params["query"])
        assertFalse("term" in params)
        assertEquals("20", buildQueryParams(BrowseFilter.SPECIALS, PriceFilterState(maxPrice = "20"), 0, 10, "english")["maxprice"])
    }
}
