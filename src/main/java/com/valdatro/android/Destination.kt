package com.valdatro.android

/**
 * A bar tab or tool tile: the route it opens, its label and its icon.
 */
internal data class Destination(val route: String, val label: Int, val icon: Int)
