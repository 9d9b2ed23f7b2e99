/*
 * Draws the app's top bar: a nearly opaque white surface holding one row with an optional back
 * button, the logo, an alerts button and a filled create button. The route string only decides
 * whether the back button appears. The navigation controller handles every click, either popping
 * the back stack or navigating to "alerts" or "create".
 */
package com.valdatro.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/** Barra superior: atrás (no en inicio), logo, alertas, destino crear. */
@Composable
internal fun RouteBarSurface(route: String, nav: NavHostController) {
    Surface(color = Color.White.copy(alpha = 0.95f)) {
        // statusBarsPadding comes first, so the row clears the status bar before the 16/8 dp inner
        // padding is added.
        Row(
            Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The comparison is exact, so a route such as "home/1" still shows the back button.
            if (route != "home") {
                // popBackStack returns false and does nothing when there is nothing to pop, and
                // that result is ignored here.
                IconButton(onClick = { nav.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Atrás", tint = Ocean)
                }
            }
            // weight(1f) takes all the width the buttons leave, which pushes them to the right
            // edge. Fit with CenterStart keeps the logo left-aligned within 52 dp.
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = stringResource(R.string.app_name),
                modifier = Modifier
                    .weight(1f)
                    .height(52.dp),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Fit,
            )
            // launchSingleTop stops repeated taps from stacking a second alerts entry on top of an
            // existing one.
            IconButton(onClick = { nav.navigate("alerts") { launchSingleTop = true } }) {
                Icon(Icons.Outlined.NotificationsNone, contentDescription = "Alertas", tint = Ocean)
            }
            // The Ocean content colour is passed to the icon, so it needs no tint of its own.
            FilledIconButton(
                onClick = { nav.navigate("create") { launchSingleTop = true } },
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = Aqua,
                    contentColor = Ocean,
                ),
            ) {
                // At 26 dp, the plus icon is larger than the default 24 dp icon size.
                Icon(Icons.Outlined.Add, contentDescription = "Crear", modifier = Modifier.size(26.dp))
            }
        }
    }
}
