/*
 * Pairs a label with its value; visible only within this file.
 */
package app.mdbx.ui

private data class MdbxDetailInformationRow(val label: String, val value: String)
