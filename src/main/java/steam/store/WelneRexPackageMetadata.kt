/*
 * Holds a package's name and image URL as non-null strings.
 */
package steam.store

data class WelneRexPackageMetadata(
    val name: String,
    val imageUrl: String,
)
