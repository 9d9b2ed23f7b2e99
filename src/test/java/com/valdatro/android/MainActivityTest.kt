/*
 * Drives MainActivity under Robolectric on a tall 411dp-wide window along the user's paths: bar
 * and top-bar navigation, the home search, the printer preview tabs, the filament colour form and
 * the cost calculator. The top-level text, tab and onHome extensions are shared with the other
 * tests in this package. Tab and onHome split nodes by the Tab role, so a bottom-bar entry and a
 * home tile with the same label never match each other. Native graphics mode lets the colour test
 * read the pixels that are actually drawn in the window.
 */
package com.valdatro.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteractionsProvider
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Nodes carrying Role.Tab are the bottom-bar entries; this matcher includes them in tab and
 * excludes them in onHome.
 */
private val barTab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)

/**
 * Uses onNodeWithText, which fails an existence check when more than one node matches; repeated
 * labels are therefore counted with onAllNodesWithText instead.
 */
fun SemanticsNodeInteractionsProvider.text(text: String) = onNodeWithText(text)

/**
 * Requiring the Tab role keeps a home tile or a screen title with the same text from matching.
 */
fun SemanticsNodeInteractionsProvider.tab(label: String) = onNode(hasText(label) and barTab)

/** The home screen's tiles and buttons with this label, in screen order. */
fun SemanticsNodeInteractionsProvider.onHome(label: String) = onAllNodes(hasText(label) and hasClickAction() and !barTab)

/** Drives each job from the launched MainActivity, as a user taps and types. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeWithBothBars() {
        app.text("Your tools for 3D printing.").assertExists()
        listOf("Home", "Projects", "Printers", "More").forEach { app.tab(it).assertExists() }
        // At launch the Home entry is the selected one; the other three only need to exist.
        app.tab("Home").assertIsSelected()
        app.onNodeWithContentDescription("Alertas").assertExists()
        app.onNodeWithContentDescription("Crear").assertExists()
    }

    @Test
    fun bottomBarOpensEachTabAndSelectsIt() {
        // Home comes last so that the check after the loop confirms the bar returns to the home
        // screen.
        listOf("Projects", "Printers", "More", "Home").forEach {
            app.tab(it).performClick()
            app.tab(it).assertIsSelected()
        }
        app.text("Your tools for 3D printing.").assertExists()
    }

    @Test
    fun topBarGoesBackAndOpensAlertsAndCreate() {
        // The home screen has no back button; one appears after leaving home, and it leads back
        // there.
        app.onNodeWithContentDescription("Atrás").assertDoesNotExist()
        app.tab("Printers").performClick()
        app.onNodeWithContentDescription("Atrás").performClick()
        app.text("Your tools for 3D printing.").assertExists()
        app.onNodeWithContentDescription("Alertas").performClick()
        app.text("Notifications").assertExists()
        app.onNodeWithContentDescription("Crear").performClick()
        app.text("New projects will start here.").assertExists()
    }

    @Test
    fun homeFiltersToolsAndNavigates() {
        val search = app.onNodeWithTag("home-search")
        // The query is upper case, yet it still matches Calculate, which is expected on exactly
        // two nodes, while Filaments is filtered away.
        search.performTextReplacement("CALC")
        app.onAllNodesWithText("Calculate").assertCountEquals(2)
        app.text("Filaments").assertDoesNotExist()
        // Typing 45 characters leaves only 40 in the field, so the query is clipped rather than
        // refused.
        search.performTextReplacement("x".repeat(45))
        search.assert(hasText("x".repeat(40)))
        app.text("No results").assertExists()
        // With nothing matching, both of these described nodes still exist and are disabled.
        app.onNodeWithContentDescription("Unavailable: Printer").assertIsNotEnabled()
        app.onNodeWithContentDescription("Unavailable: Scan STL").assertIsNotEnabled()
        // The query is cleared first so that the full set of home controls is back before onHome
        // indexes into it.
        search.performTextReplacement("")
        app.onHome("Projects")[1].performClick()
        app.text("Your projects will show here.").assertExists()
        // The bar returns to Home because onHome only finds controls on the home screen.
        app.tab("Home").performClick()
        app.onHome("Printers")[1].performClick()
        app.text("Printer preview").assertExists()
    }

    @Test
    fun placeholderScreensShowTitleAndHint() {
        mapOf("Projects" to "Your projects will show here.", "More" to "Settings will show here.").forEach { (title, hint) ->
            app.tab(title).performClick()
            // Each title is expected twice, since one match is the bar tab itself and the other
            // carries the same text elsewhere on the screen.
            app.onAllNodesWithText(title).assertCountEquals(2)
            app.text(hint).assertExists()
        }
        // The keys are the top-bar buttons' content descriptions, and each pair holds the screen's
        // title and its hint text.
        mapOf("Alertas" to ("Notifications" to "No alerts yet."), "Crear" to ("Create" to "New projects will start here."))
            .forEach { (button, screen) ->
                app.onNodeWithContentDescription(button).performClick()
                app.text(screen.first).assertExists()
                app.text(screen.second).assertExists()
            }
    }

    @Test
    fun printerPreviewTabsSwitchContent() {
        app.tab("Printers").performClick()
        app.text("Printer preview").assertExists()
        app.text("Unavailable").assertExists()
        app.onNodeWithContentDescription("Printer status preview").assertExists()
        app.text("Connect a printer to see its camera.").assertExists()
        app.text("No print job running.").assertExists()
        // With no printer connected, both job controls are shown but disabled.
        app.text("Pause").assertIsNotEnabled()
        app.text("Cancel").assertIsNotEnabled()
        app.onNodeWithContentDescription("Printer Camera tab").performClick()
        app.onNodeWithContentDescription("Camera preview placeholder").assertExists()
        // The Camera view drops the job status but keeps the connect hint.
        app.text("No print job running.").assertDoesNotExist()
        app.text("Connect a printer to see its camera.").assertExists()
        app.onNodeWithContentDescription("Printer Queue tab").performClick()
        // Both Queue and Settings are expected on two nodes once their view is open, and the
        // camera placeholder from the earlier view is gone.
        app.onAllNodesWithText("Queue").assertCountEquals(2)
        app.onNodeWithContentDescription("Printer Settings tab").performClick()
        app.onAllNodesWithText("Settings").assertCountEquals(2)
        app.onNodeWithContentDescription("Camera preview placeholder").assertDoesNotExist()
    }

    @Test
    fun filamentColourAppliesValidInputOnly() {
        app.text("Filaments").performClick()
        val hex = app.onNodeWithTag("hex-value")
        val apply = app.onNodeWithContentDescription("Apply current color values")
        // The hex field keeps only the first seven characters, dropping the alpha pair, and the
        // applied value is shown in upper case.
        hex.performTextReplacement("#ff8800aa")
        hex.assert(hasText("#ff8800"))
        apply.performClick()
        app.text("#FF8800").assertExists()
        // A three-digit value with its hash is too short to form a colour, so Apply shows the
        // error and the last good colour stays.
        hex.performTextReplacement("#12")
        apply.performClick()
        app.text("Enter a valid colour.").assertExists()
        app.text("#FF8800").assertExists()
        // Switching the form to CMYK clears the pending error.
        app.text("CMYK").performClick()
        app.text("Enter a valid colour.").assertDoesNotExist()
        // C0 M100 Y100 K0 gives red 255 × 1 × 1 = 255 and green = blue = 255 × 0 × 1 = 0, so the
        // applied colour is #FF0000.
        mapOf("cyan" to "0", "magenta" to "100", "yellow" to "100", "black" to "0").forEach { (field, value) ->
            app.onNodeWithTag("$field-value").performTextReplacement(value)
        }
        apply.performClick()
        app.text("#FF0000").assertExists()
        // The spool's centre is drawn in the applied colour.
        val spool = app.onNodeWithContentDescription("Current filament color preview").fetchSemanticsNode().boundsInWindow.center
        // Draws the whole window into an ARGB_8888 bitmap in software, which yields real pixels
        // only because the test uses GraphicsMode NATIVE.
        val screen = app.activity.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
        val drawn = screen.getPixel(spool.x.toInt(), spool.y.toInt())
        // Loose thresholds accept a shaded or antialiased red, not only an exact 0xFF0000.
        assertTrue(Color.red(drawn) > 150 && Color.green(drawn) < 100)
        // A black value of 101 is outside the percentage range, so Apply fails and #FF0000 remains
        // shown.
        app.onNodeWithTag("black-value").performTextReplacement("101")
        apply.performClick()
        app.text("Enter a valid colour.").assertExists()
        app.text("#FF0000").assertExists()
    }

    @Test
    fun calculatorEstimatesThroughMaterialEstimate() {
        app.onHome("Calculate")[1].performClick()
        val calculate = app.onNodeWithContentDescription("Calculate filament cost")
        val price = app.onNodeWithTag("filament-price")
        // The price field clips the input, dropping the trailing 67 and keeping 1234567890.12345.
        price.performTextReplacement("1234567890.1234567")
        price.assert(hasText("1234567890.12345"))
        app.onNodeWithTag("filament-mass").performTextReplacement("250")
        // With a mass of 250 and a price of 20, the expected 5.00 equals 250 × 20 / 1000, shown
        // with two decimals.
        price.performTextReplacement("20")
        calculate.performClick()
        app.text("Estimated cost: 5.00").assertExists()
        // A zero mass gives the error and also removes the earlier estimate line.
        app.onNodeWithTag("filament-mass").performTextReplacement("0")
        calculate.performClick()
        app.text("Enter valid numbers above zero.").assertExists()
        app.onNodeWithText("Estimated cost:", substring = true).assertDoesNotExist()
    }
}
