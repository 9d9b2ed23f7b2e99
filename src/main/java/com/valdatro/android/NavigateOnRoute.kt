/*
 * Function object that navigates to a route with the same home-rooted, state-saving options the
 * tab bar uses.
 */
package com.valdatro.android

import androidx.navigation.NavHostController

internal class NavigateOnRoute(val nav: NavHostController) : (String) -> Unit {
    override operator fun invoke(route: String) {
        nav.navigate(route) {
            popUpTo("home") {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
