/*
 * Checks the launched MainActivity at font scale 1.5 on a tall 411dp-wide window. At that scale
 * the bottom bar keeps only Home and More, and the printer screen switches views through text
 * chips rather than the described tabs. It reuses the tab, onHome and text finders defined in
 * MainActivityTest.kt of the same package.
 */
package com.valdatro.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stacked layouts at font scale 1.5 or more. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp", fontScale = 1.5f)
class LargeFontTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun barShowsOnlyHomeAndMore() {
        // Home and More must still be reachable, while the tab-role entries for Projects and
        // Printers must no longer exist.
        app.tab("Home").assertExists()
        app.tab("More").assertExists()
        app.tab("Projects").assertDoesNotExist()
        app.tab("Printers").assertDoesNotExist()
    }

    @Test
    fun printerChipsSwitchTheTab() {
        // With no Printers tab in the bar, the printer screen is opened from the second clickable
        // home control labelled Printers, counted in screen order.
        app.onHome("Printers")[1].performClick()
        app.onNodeWithContentDescription("Printer Camera tab").assertDoesNotExist()
        // The described Camera tab is confirmed absent just above, so the view is switched by
        // clicking the chip's visible text.
        app.text("Camera").performClick()
        app.onNodeWithContentDescription("Camera preview placeholder").assertExists()
        app.text("No print job running.").assertDoesNotExist()
    }
}
