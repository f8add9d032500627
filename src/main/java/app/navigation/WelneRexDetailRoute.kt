/*
 * Navigation payload holding an app id and an optional, nullable discovery country code.
 */
package app.navigation

data class WelneRexDetailRoute(
    val appId: Int,
    val discoveryCountryCode: String?,
)
