package app.brabelor

/** A load the browser makes by itself after a page finished. */
sealed class BrabeLorNavigationRequest {
    data class Load(val url: String) : BrabeLorNavigationRequest()

    @Suppress("ArrayInDataClass")
    data class Post(val url: String, val body: ByteArray) : BrabeLorNavigationRequest()
}

/** Decides, after each page that finished without failure, what the browser loads next, if anything. */
fun interface BrabeLorNavigationPlanner {
    fun nextNavigation(url: String): BrabeLorNavigationRequest?
}
