/*
 * Shared callback that ignores its argument and always returns null.
 */
package raltatix.ru.monica.steam.workshop

object NoOpCallback : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? {
        return null
    }
}
