/*
 * Renders a card with a system requirements title, an optional minimum/recommended tier switch,
 * and the text for the chosen tier. The composable first exits when there are no requirements. It
 * then lists the tiers whose text is not blank and keeps the chosen tier in saveable state, seeded
 * by createSelectionState. The segmented row is drawn only when both tiers have text. The body
 * shows whichever text the current selection maps to.
 */
package Ke

import Je.Requirements
import androidx.compose.foundation.text.selection.SelectionContainer as q
import app.R.string as AppStrings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn

@Composable
fun WelneRexSystemRequirementsSection(requirements: Requirements, modifier: Modifier = Modifier) {
    // Returning here skips both the state setup and the Surface, so nothing is drawn and no
    // selection is saved.
    if (!requirements.hasRequirements()) {
        return
    }
    // Minimum is added before recommended, so when both exist, minimum is segment index 0 and
    // recommended is index 1 in the row below.
    val availableModes = buildList {
        if (!requirements.minimumText().isBlank()) {
            add(BatchOutcome.MINIMUM)
        }
        if (!requirements.recommendedText().isBlank()) {
            add(BatchOutcome.RECOMMENDED)
        }
    }
    // Both texts are keys: if either changes, the saved tier is dropped and reseeded. Otherwise
    // the user's choice survives recomposition and saved-state restoration.
    val selection = rememberSaveable(requirements.minimumText(), requirements.recommendedText()) {
        createSelectionState(requirements)
    }
    var selectedMode by selection
    // For example, with a blank recommended text and a minimum of "4 GB RAM", the state starts on
    // MINIMUM, availableModes holds one entry, no switch is drawn, and "4 GB RAM" is shown.
    val activeRequirementsText = when (selectedMode) {
        BatchOutcome.MINIMUM -> requirements.minimumText()
        BatchOutcome.RECOMMENDED -> requirements.recommendedText()
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surfaceContainerLow
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(AppStrings.systemRequirementsTitle),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )

            // With a single tier there is nothing to switch between, so only the text is shown.
            if (availableModes.size > 1) {
                SingleChoiceSegmentedButtonRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // The index and list size go to itemShape so the first and last segments get
                    // the outer rounded corners.
                    availableModes.forEachIndexed { index, mode ->
                        SegmentedButton(
                            selected = selectedMode == mode,
                            onClick = { selectedMode = mode },
                            shape = SegmentedButtonDefaults.itemShape(index, availableModes.size),
                            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                            label = {
                                Text(
                                    text = stringResource(
                                        if (mode == BatchOutcome.MINIMUM) AppStrings.minimumRequirementsLabel else AppStrings.recommendedRequirementsLabel
                                    )
                                )
                            }
                        )
                    }
                }
            }

            q(
                content = {
                    Text(
                        text = activeRequirementsText,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            )
        }
    }
}

// Starts on the recommended tier when it has text, otherwise on the minimum tier.
private fun createSelectionState(requirements: Requirements): MutableState<BatchOutcome> = mutableStateOf(
    if (!requirements.recommendedText().isBlank()) {
        BatchOutcome.RECOMMENDED
    } else {
        // Reached when the recommended text is blank, even if the minimum text is also blank.
        BatchOutcome.MINIMUM
    }
)
