package com.valdatro.android

/**
 * Being private at top level, it is usable only inside this file.
 */
private data class Destination(val route: String, val label: Int, val icon: Int)
