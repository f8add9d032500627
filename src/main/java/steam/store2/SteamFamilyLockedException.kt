/*
 * An IllegalStateException whose message defaults unless the caller supplies one.
 */
package steam.store2

class SteamFamilyLockedException(
    message: String = "Steam 家庭监护可能仍处于锁定状态，请前往 Steam 输入 PIN 解锁",
) : IllegalStateException(message)
