/*
 * Exposes DockTab.name as a get operator that returns the enum constant's name.
 */
package app.mdbx.ui

import app.dock.DockTab

internal object EnumNamePropertyReference {
    operator fun get(receiver: DockTab): String {
        return receiver.name
    }
}
