/*
 * Two menu presentation choices; the companion's default selects CHIP_MENU.
 */
package app.vault2

enum class MenuStyle {
    BOTTOM_SHEET,
    CHIP_MENU;

    companion object {
        val default: MenuStyle = CHIP_MENU
    }
}
