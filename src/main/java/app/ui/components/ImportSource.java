/*
 * Enumerates five package-private import source choices, including ALL.
 */
package app.ui.components;

enum ImportSource {
    ALL,
    LOCAL,
    KEEPASS,
    MDBX,
    MIVERA
}
