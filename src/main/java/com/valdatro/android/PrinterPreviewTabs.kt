/*
 * Lays out filter chips two per row, treating each entry of tabs as a string resource id for its
 * label. The chip whose flat position equals the tab state is marked selected. Tapping a chip
 * writes its position into that state, which recomposes this grid and any other reader of the same
 * state.
 */
package com.valdatro.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.PrinterPreviewTabs(
    tabs: List<Int>,
    tab: MutableIntState
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // chunked(2) groups the entries into pairs; an odd count leaves the last entry alone in a
        // final row.
        tabs.chunked(2).forEachIndexed { rowIndex, row ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                row.forEachIndexed { itemIndex, label ->
                    val index = rowIndex * 2 + itemIndex
                    FilterChip(
                        selected = tab.intValue == index,
                        onClick = { tab.intValue = index },
                        label = {
                            PrinterPreviewChipLabel(label)
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * stringResource needs a valid string resource id, so every entry in tabs must be one.
 */
@Composable
private fun PrinterPreviewChipLabel(label: Int) {
    Text(stringResource(label))
}
