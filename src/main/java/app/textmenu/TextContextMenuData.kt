/*
 * Wraps a list of menu components, offers a shared empty instance, and prints each component on
 * its own tab-indented line.
 */
package app.textmenu

/**
 * Holds the components of a text context menu.
 */
class TextContextMenuData(val components: List<Any>) {

    companion object {
        @JvmStatic
        val empty = TextContextMenuData(emptyList())
    }

    override fun toString() =
        "TextContextMenuData(components=${
            components.joinToString(
                separator = "\n\t",
                prefix = "[\n\t",
                postfix = "\n]"
            )
        })"
}
