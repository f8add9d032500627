/*
 * Distinguishes moving from copying in a transfer, with two constants.
 */
package app.ui.components;

public enum TransferMode {
    MOVE,
    COPY
}
