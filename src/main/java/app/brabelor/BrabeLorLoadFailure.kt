package app.brabelor

/** Why a page of the in-app browser is not shown. */
enum class BrabeLorFailureKind {
    NETWORK,
    HTTP,
    SSL,
    UNSAFE_NAVIGATION,
    RENDERER,
}

/** A failed load: its kind, the page, and the HTTP status or error text where there is one. */
data class BrabeLorLoadFailure(
    val kind: BrabeLorFailureKind,
    val url: String,
    val httpStatus: Int? = null,
    val message: String? = null,
)

/** The error pages' names for the failure and its kind. */
typealias BrabeLorFailure = BrabeLorLoadFailure

typealias FailureKind = BrabeLorFailureKind
