/*
 * Bundles one health guidance entry: its severity, user-facing texts, steps, action and technical
 * details.
 */
package app.mdbx.ui

import app.vault3.Severity

/**
 * As a data class, equals, hashCode and copy cover all nine fields, the lists included.
 */
data class MdbxHealthGuidance(
    val id: String,
    val category: String,
    val severity: Severity,
    val title: String,
    val summary: String,
    val impact: String,
    val steps: List<String>,
    val action: GuidanceAction,
    val technicalDetails: List<String>
)
