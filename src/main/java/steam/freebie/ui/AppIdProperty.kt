/*
 * Private accessor that reads a freebie's appId through a property reference.
 */
package steam.freebie.ui

import freebie2.Freebie

private val AppIdProperty: Freebie.() -> Int = Freebie::appId
