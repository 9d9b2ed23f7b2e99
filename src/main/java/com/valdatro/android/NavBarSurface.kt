/*
 * Renders a bottom navigation bar on an elevated surface, with one tab per destination. The tab
 * whose route equals the constructor's route is marked selected by a tinted icon background and a
 * bold label. Tapping a tab navigates through the given NavHostController, popping back to home
 * while saving and restoring per-tab state. When the system font scale reaches 1.5, only the home
 * and more tabs are drawn. The bar holds no state of its own, so the selection changes only when a
 * new instance is built with another route.
 */
package com.valdatro.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

internal class NavBarSurface(val route: String, val nav: NavHostController) {
    /**
     * Must run in composition because it reads LocalDensity and string resources, and each call
     * rebuilds the destinations list.
     */
    @Composable
    operator fun invoke() {
        Surface(
            shadowElevation = 6.dp,
            content = { Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .padding(vertical = 8.dp, horizontal = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                    val destinations = listOf(
                        Destination("home", R.string.home, R.drawable.ic_house),
                        Destination("projects", R.string.projects, R.drawable.ic_folder),
                        Destination("printers", R.string.printers, R.drawable.ic_printer),
                        Destination("more", R.string.more, R.drawable.ic_ellipsis)
                    )
                    // With large font scales only the home and more tabs are shown
                    val visible = if (LocalDensity.current.fontScale >= 1.5f) {
                        // Filtering keeps the list order, so at fontScale 1.5 the row shows home
                        // then more, while at 1.3 all four tabs remain.
                        destinations.filter { listOf("home", "more").contains(it.route) }
                    } else {
                        destinations
                    }
                    visible.forEach { destination ->
                        val selected = route == destination.route
                        // weight(1f) gives each visible tab an equal share of the row width:
                        // quarters with four tabs, halves with two.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .selectable(selected = selected, role = Role.Tab, onClick = {
                                    nav.navigate(destination.route) {
                                        // Popping to home keeps the back stack to home plus the
                                        // chosen tab, and saveState keeps the popped tabs' state
                                        // for a later restore.
                                        popUpTo("home") {
                                            saveState = true
                                        }
                                        // Single top stops a tap on the tab already shown from
                                        // stacking a second copy of it.
                                        launchSingleTop = true
                                        // Brings back state saved when this tab was popped
                                        // earlier, so returning to a tab shows it as it was left.
                                        restoreState = true
                                    }
                                })
                                .padding(vertical = 8.dp, horizontal = 2.dp)
                                .heightIn(min = 48.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top,
                            content = {
                                val bg = if (selected) Aqua.copy(alpha = 0.3f) else Color.Transparent
                                Box(
                                    modifier = Modifier
                                        .background(color = bg, shape = RoundedCornerShape(14.dp))
                                        .padding(vertical = 4.dp, horizontal = 12.dp),
                                    contentAlignment = Alignment.TopStart,
                                    content = {
                                        Glyph(destination.icon)
                                    })
                                Text(
                                    text = stringResource(destination.label),
                                    color = Ocean,
                                    fontWeight = if (!selected) FontWeight.Normal else FontWeight.Bold,
                                    textAlign = TextAlign.Center)
                            })
                    }
                }) }
        )
    }
}
