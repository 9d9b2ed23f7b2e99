/*
 * Draws the printer artwork and a camera hint in the caller's column, then adds a divider, a job
 * hint, two disabled buttons and a controls hint, but only while the tab state holds 0. The state
 * is only read here, never written. PrinterPreviewTabs writes the chosen chip's position into a
 * state of the same type, so when both get the same object, picking the first chip shows the extra
 * block and picking any other chip hides it.
 */
package com.valdatro.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.PrinterPreviewControls(tab: MutableIntState) {
    Artwork(
        image = R.drawable.printer,
        modifier = Modifier
            .fillMaxWidth()
            .height(180.dp)
    )
    Text(
        text = stringResource(R.string.camera_hint),
        style = MaterialTheme.typography.titleMedium
    )
    // Reading intValue during composition makes this function recompose whenever the tab changes.
    // Index 0 matches the first chip's position in PrinterPreviewTabs.
    if (tab.intValue == 0) {
        HorizontalDivider()
        Text(text = stringResource(R.string.job_hint))
        // Both buttons carry weight 1f, so they split the row width equally after the 8.dp gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Preview-only buttons: shown disabled with no action
            OutlinedButton(
                onClick = {},
                modifier = Modifier.weight(1f),
                enabled = false,
                colors = ButtonDefaults.outlinedButtonColors(
                    disabledContentColor = SoftInk
                )
            ) {
                // The SoftInk disabledContentColor is what colours this label, because the button
                // is never enabled.
                Text(stringResource(R.string.pause))
            }
            OutlinedButton(
                onClick = {},
                modifier = Modifier.weight(1f),
                enabled = false,
                colors = ButtonDefaults.outlinedButtonColors(
                    disabledContentColor = SoftInk
                )
            ) {
                Text(stringResource(R.string.cancel))
            }
        }
        // This hint sits below the button row and, like the rest of this block, appears only on
        // tab 0.
        Text(text = stringResource(R.string.controls_hint))
    }
}
