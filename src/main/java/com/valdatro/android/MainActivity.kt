/*
 * Builds the app's whole Compose interface. MainActivity only sets content. ValdatroApp installs
 * the colors and type, keeps one NavController, feeds its current route to both bars, and lets a
 * NavHost map eight route strings to screens. Screens share building blocks: Page gives the
 * gradient backdrop and lazy list, Panel the white cards, and LabelledInput the text fields. Each
 * screen keeps its input in rememberSaveable state. The color screen turns that input into a
 * tinted spool preview through FilamentColor, and the calculator passes it to MaterialEstimate.
 * Several layouts drop to one column at a font scale of 1.5 or more.
 */
package com.valdatro.android

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

/**
 * The activity draws behind the system bars and hands the whole window to ValdatroApp.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // This default theme is overridden inside ValdatroApp by its own MaterialTheme, so the
            // colors below win there.
            MaterialTheme {
                ValdatroApp()
            }
        }
    }
}

internal val Ocean = Color(0xFF073B3A)

internal val Aqua = Color(0xFF2FD1C3)

private val Ink = Color(0xFF0D2D3E)

internal val SoftInk = Color(0xFF446477)

private val Neutral = Color(0xFFF4F6F8)

/**
 * One 16 sp style serves every body and label slot, so text in those roles renders at the same
 * size.
 */
private val body = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)

@Composable
fun ValdatroApp() {
    // This is a light scheme only. Both container colors are Aqua at 20% and 25% alpha, so they
    // tint whatever lies beneath them.
    val scheme = lightColorScheme(
	primary = Ocean,
	onPrimary = Color.White,
	primaryContainer = Aqua.copy(0.2f),
	onPrimaryContainer = Ocean,
	secondary = Aqua,
	onSecondary = Ocean,
	secondaryContainer = Aqua.copy(0.25f),
	onSecondaryContainer = Ocean,
	background = Neutral,
	onBackground = Ink,
	surface = Color.White,
	onSurface = Ink,
	surfaceVariant = Neutral,
	onSurfaceVariant = SoftInk,
	surfaceTint = Ocean,
	outline = SoftInk,
	outlineVariant = Color(0xFFDCE9EE)
    )
    val style = body.copy(fontWeight = FontWeight.SemiBold)
    val titleStyle = body.copy(fontSize = 22.sp, fontWeight = FontWeight.Bold, lineHeight = 30.sp)
    // Slots not listed here, such as display, headline and titleSmall, keep the Typography
    // defaults.
    MaterialTheme(
	colorScheme = scheme,
	typography = Typography(
	    titleLarge = titleStyle,
	    titleMedium = style,
	    bodyLarge = body,
	    bodyMedium = body,
	    bodySmall = body,
	    labelLarge = body,
	    labelMedium = body,
	    labelSmall = body
	)
    ) {
	val nav = rememberNavController()
	// Until the back stack has an entry the value is null, so the bars treat the start destination
	// "home" as current. The value is read from State, so the bars recompose on each navigation.
	val route = nav.currentBackStackEntryAsState().value?.destination?.route ?: "home"
	// NavBarSurface(route, nav) is called and its result is invoked at once as the bottom bar
	// content.
	Scaffold(topBar = { RouteBarSurface(route, nav) }, bottomBar = { NavBarSurface(route, nav)() }) { padding ->
	    NavHost(nav, startDestination = "home", modifier = Modifier.padding(padding)) {
		// HomeScreen receives whatever NavigateOnRoute(nav) returns as its (String) -> Unit
		// callback for buttons and tool tiles.
		composable("home") { HomeScreen(NavigateOnRoute(nav)) }
		// These route strings must match the literals passed to navigate in HomeScreen and in
		// ToolRows' Destination list.
		composable("projects") { EmptyScreen(R.string.projects, R.string.projects_hint, R.drawable.projects) }
		composable("printers") { PrinterPreview() }
		composable("more") { EmptyScreen(R.string.more, R.string.settings_hint, R.drawable.mark) }
		composable("alerts") { EmptyScreen(R.string.notifications, R.string.alerts_hint, R.drawable.ic_bell) }
		composable("create") { EmptyScreen(R.string.create, R.string.create_hint, R.drawable.ideas) }
		composable("filaments") { ColorScreen() }
		composable("calculate") { CalculatorScreen() }
	    }
	}
    }
}

/**
 * Draws a fixed 24 dp icon tinted Ocean. A null description leaves the icon unannounced by
 * accessibility services.
 */
@Composable
internal fun Glyph(icon: Int, description: String? = null) {
    Icon(
	painter = painterResource(icon),
	contentDescription = description,
	modifier = Modifier.size(24.dp),
	tint = Ocean
    )
}

/**
 * Draws a decorative image with no content description, scaled with Fit so its aspect ratio is
 * kept.
 */
@Composable
internal fun Artwork(image: Int, modifier: Modifier = Modifier) {
    Image(
	painter = painterResource(image),
	contentDescription = null,
	modifier = modifier,
	contentScale = ContentScale.Fit
    )
}

/**
 * Draws spool_template recolored to hex. hex must be accepted by FilamentColor.hex, or composition
 * throws. ColorScreen only stores accepted values in applied.
 */
@Composable
private fun Spool(hex: String = "#2FD1C3", modifier: Modifier = Modifier, description: String? = null) {
    val resources = LocalContext.current.resources
    // Decoding and tinting repeat only when hex or resources change. Otherwise the remembered
    // bitmap is reused across recompositions.
    val bitmap = remember(hex, resources) {
	val decoded = BitmapFactory.decodeResource(resources, R.drawable.spool_template)
	val pixels = IntArray(decoded.width * decoded.height)
	// Copies every pixel as ARGB into one flat array, row by row with a stride of one width, which
	// is the layout tint expects.
	decoded.getPixels(pixels, 0, decoded.width, 0, 0, decoded.width, decoded.height)
	Bitmap.createBitmap(
	    FilamentColor.tint(pixels, FilamentColor.hex(hex)),
	    decoded.width,
	    decoded.height,
	    Bitmap.Config.ARGB_8888
	).asImageBitmap()
    }
    Image(
	bitmap = bitmap,
	contentDescription = description,
	modifier = modifier,
	contentScale = ContentScale.Fit
    )
}

@Composable
private fun Panel(content: @Composable ColumnScope.() -> Unit) {
    // Zero tonal elevation keeps the card plain white, with no surfaceTint overlay even though
    // white is also the scheme's surface color.
    Surface(
	shape = RoundedCornerShape(22.dp),
	color = Color.White,
	tonalElevation = 0.dp
    ) {
	Column(
	    modifier = Modifier
		.fillMaxWidth()
		.padding(18.dp),
	    verticalArrangement = Arrangement.spacedBy(12.dp),
	    content = content
	)
    }
}

/**
 * Because content is a LazyListScope lambda, every screen must wrap its composables in item blocks
 * or use heading.
 */
@Composable
private fun Page(content: LazyListScope.() -> Unit) {
    Box(
	modifier = Modifier
	    .fillMaxSize()
	    .background(brush = Brush.verticalGradient(listOf(Color(0xFFE9FAF8), Neutral))),
    ) {
	LazyColumn(
	    modifier = Modifier.fillMaxSize(),
	    contentPadding = PaddingValues(16.dp),
	    verticalArrangement = Arrangement.spacedBy(16.dp),
	    content = content
	)
    }
}

private fun LazyListScope.heading(text: Int) {
    item { Text(text = stringResource(text), style = MaterialTheme.typography.titleLarge) }
}

@Composable
private fun IllustrationRow(
    artwork: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    // At a font scale of 1.5 or more the artwork stacks above the content. Below that, for example
    // at 1.3, the content sits to the right of the art and takes the remaining width through
    // weight.
    val largeText = LocalDensity.current.fontScale >= 1.5f
    if (largeText) {
	Column(
	    modifier = Modifier
		.fillMaxWidth()
		.padding(16.dp),
	    verticalArrangement = Arrangement.spacedBy(12.dp)
	) {
	    Artwork(artwork, Modifier.size(88.dp))
	    content()
	}
    } else {
	Row(
	    modifier = Modifier
		.fillMaxWidth()
		.padding(16.dp),
	    verticalAlignment = Alignment.CenterVertically
	) {
	    Artwork(artwork, Modifier.size(88.dp))
	    Column(
		modifier = Modifier
		    .weight(1f)
		    .padding(start = 12.dp),
		content = content
	    )
	}
    }
}

@Composable
private fun HomeScreen(navigate: (String) -> Unit) {
    // The query survives recreation. It is capped at 40 characters and passed straight to
    // ToolRows, so the tiles filter as the user types.
    val query = rememberSaveable { mutableStateOf("") }
    Page {
	item {
	    val largeText = LocalDensity.current.fontScale >= 1.5f
	    // The large-text branch builds its own column and adds 8 dp above the intro text, where
	    // IllustrationRow alone would not.
	    if (largeText) {
		Column(
		    modifier = Modifier
			.fillMaxWidth()
			.padding(16.dp),
		    verticalArrangement = Arrangement.spacedBy(12.dp)
		) {
		    Artwork(R.drawable.ui_home, Modifier.size(88.dp))
		    Text(stringResource(R.string.home_intro), modifier = Modifier.padding(top = 8.dp))
		}
	    } else {
		IllustrationRow(R.drawable.ui_home) {
		    Text(stringResource(R.string.home_intro))
		}
	    }
	}
	item {
	    LabelledInput(
		label = R.string.search_tools,
		value = query.value,
		onValueChange = { query.value = cappedSearchInput(it) },
		testTag = "home-search"
	    )
	}
	item {
	    TextButton(onClick = { navigate("projects") }) {
		Text(stringResource(R.string.projects))
	    }
	}
	item { ToolRows(navigate, query.value) }
	item {
	    TextButton(onClick = { navigate("printers") }) {
		Text(stringResource(R.string.printers))
	    }
	}
	item {
	    TextButton(onClick = { navigate("calculate") }) {
		Text(stringResource(R.string.calculate))
	    }
	}
	item { Text(stringResource(R.string.quick_actions), style = MaterialTheme.typography.titleMedium) }
	item {
	    // upcomingActionPosture always reports primaryAvailable as false, so the printer button
	    // renders disabled.
	    val posture = upcomingActionPosture()
	    val unavailable = stringResource(R.string.unavailable)
	    val printerDescription = "$unavailable: ${stringResource(R.string.printer)}"
	    val scanDescription = "$unavailable: ${stringResource(R.string.scan_stl)}"
	    // Both buttons have empty click handlers. Their semantics are marked disabled and
	    // described as the unavailable text, a colon, then the action name.
	    Panel {
		Button(
		    onClick = {},
		    enabled = posture.primaryAvailable,
		    modifier = Modifier
			.fillMaxWidth()
			.semantics {
			    disabled()
			    contentDescription = printerDescription
			}
		) {
		    Text(stringResource(R.string.printer))
		    Text(unavailable)
		}
		Button(
		    onClick = {},
		    enabled = true,
		    modifier = Modifier
			.fillMaxWidth()
			.semantics {
			    disabled()
			    contentDescription = scanDescription
			}
		) {
		    Text(stringResource(R.string.scan_stl))
		    Text(unavailable)
		}
	    }
	}
    }
}

@Composable
private fun ToolRows(navigate: (String) -> Unit, filter: String = "") {
    val destinations = listOf(Destination("projects", R.string.projects, R.drawable.ic_folder), Destination("printers", R.string.printers, R.drawable.ic_printer), Destination("filaments", R.string.filaments, R.drawable.ic_circle_help), Destination("calculate", R.string.calculate, R.drawable.ic_calculator))
    // filter is inline, which is why stringResource may be called in its lambda. An empty or blank
    // query matches every tile, because every label contains the empty string.
    val tools = destinations.filter { stringResource(it.label).contains(filter.trim(), ignoreCase = true) }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
	if (tools.isEmpty()) {
	    Text(stringResource(R.string.no_results))
	}
	// For example, three matches in two columns are chunked as [a, b] and [c], and the second row
	// gets a spacer.
	val columns = if (LocalDensity.current.fontScale >= 1.5f) 1 else 2
	tools.chunked(columns).forEach { row ->
	    Row(horizontalArrangement = Arrangement.spacedBy(10.dp),
		verticalAlignment = Alignment.Top,
		modifier = Modifier.fillMaxWidth()
	    ) {
		row.forEach { destination ->
		    Surface(
			onClick = { navigate(destination.route) },
			modifier = Modifier.weight(1f),
			shape = RoundedCornerShape(18.dp)
		    ) {
			Column(
			    modifier = Modifier.padding(16.dp),
			    verticalArrangement = Arrangement.spacedBy(8.dp)
			) {
			    // The filaments tile shows a Spool in its default color instead of its icon.
			    if (destination.route == "filaments") {
				Spool(modifier = Modifier.size(32.dp))
			    } else {
				Glyph(destination.icon)
			    }
			    Text(stringResource(destination.label), fontWeight = FontWeight.SemiBold)
			}
		    }
		}
		// The spacer takes the missing tile's weight, so a lone last tile keeps the same width as
		// the tiles above it.
		if (row.size < columns) Spacer(Modifier.weight(1f))
	    }
	}
    }
}

@Composable
private fun EmptyPanel(message: Int, image: Int) {
    Panel {
	Artwork(image, Modifier.fillMaxWidth().height(160.dp))
	Text(stringResource(message))
    }
}

/**
 * Serves as the placeholder page for the projects, more, alerts and create routes: a heading plus
 * one panel with art and a message.
 */
@Composable
private fun EmptyScreen(title: Int, message: Int, image: Int) {
    Page {
	heading(title)
	item { EmptyPanel(message, image) }
    }
}

@Composable
private fun PrinterPreview() {
    // The selected tab index survives recreation, and the same state object is shared with the tab
    // strip, the content switch and PrinterPreviewControls.
    val tab = rememberSaveable { mutableIntStateOf(0) }
    val tabs = listOf(R.string.overview, R.string.camera, R.string.queue, R.string.settings)
    val largeText = LocalDensity.current.fontScale >= 1.5f
    Page {
	heading(R.string.printer_title)
	item { Text(stringResource(R.string.unavailable), style = MaterialTheme.typography.titleMedium) }
	// Both branches add exactly one item. At large text the tab list and state go to
	// PrinterPreviewTabs instead of a TabRow.
	if (largeText) item { PrinterPreviewTabs(tabs, tab) } else item {
	    TabRow(selectedTabIndex = tab.intValue) {
		tabs.forEachIndexed { index, label ->
		    val selected = tab.intValue == index
		    val name = stringResource(label)
		    Tab(
			selected = selected,
			onClick = { tab.intValue = index },
			text = { Text(name) },
			modifier = Modifier
			    .clip(RoundedCornerShape(999.dp))
			    .background(if (selected) Aqua else Neutral)
			    .semantics { contentDescription = "Printer $name tab" }
		    )
		}
	    }
	}
	// Tabs 0 and 1 share the preview image and differ only in their description. Index 2 shows the
	// queue panel, and any other index falls through to the settings panel.
	when (tab.intValue) {
	    0, 1 -> item {
		Box(
		    modifier = Modifier
			.fillMaxWidth()
			.height(200.dp)
			.clip(RoundedCornerShape(22.dp))
			.background(Neutral)
			.semantics {
			    contentDescription = if (tab.intValue == 0) "Printer status preview" else "Camera preview placeholder"
			}
		) { Artwork(R.drawable.ui_printer_preview, Modifier.fillMaxSize()) }
	    }
	    2 -> item { Panel { Text(stringResource(R.string.queue)) } }
	    else -> item { Panel { Text(stringResource(R.string.settings)) } }
	}
	item { Panel { PrinterPreviewControls(tab) } }
    }
}

@Composable
private fun ColorScreen() {
    // The fields hold raw text only. applied is the last accepted "#RRGGBB" value and is what the
    // spool shows, so edits have no effect until Apply is pressed.
    val mode = rememberSaveable { mutableStateOf("HEX") }
    val hex = rememberSaveable { mutableStateOf("#2FD1C3") }
    // These CMYK defaults convert to #30D1C2 when applied.
    val c = rememberSaveable { mutableStateOf("77") }
    val m = rememberSaveable { mutableStateOf("0") }
    val y = rememberSaveable { mutableStateOf("7") }
    val k = rememberSaveable { mutableStateOf("18") }
    val applied = rememberSaveable { mutableStateOf("#2FD1C3") }
    val invalid = rememberSaveable { mutableStateOf(false) }
    Page {
	heading(R.string.color_title)
	item { Text(stringResource(R.string.filaments), style = MaterialTheme.typography.titleMedium) }
	item {
	    Panel {
		Spool(hex = applied.value, modifier = Modifier.height(120.dp), description = "Current filament color preview")
		Text(applied.value, fontWeight = FontWeight.Bold)
	    }
	}
	item {
	    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top) {
		// Each option can be selected through its whole row or its RadioButton. Both paths set
		// mode and clear the error flag.
		listOf("HEX", "CMYK").forEach {
		    Row(
			verticalAlignment = Alignment.CenterVertically,
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			modifier = Modifier
			    .semantics { selected = mode.value == it }
			    .clickable { mode.value = it; invalid.value = false }
			    .minimumInteractiveComponentSize()
		    ) {
			RadioButton(
			    selected = mode.value == it,
			    onClick = { mode.value = it; invalid.value = false },
			    modifier = Modifier.minimumInteractiveComponentSize(),
			    colors = RadioButtonDefaults.colors(selectedColor = Ocean)
			)
			Text(it)
		    }
		}
	    }
	}
	// Only the active mode's fields are shown, but the other mode's text stays in state and
	// reappears when the user switches back.
	if (mode.value == "HEX") {
	    item {
		LabelledInput(
		    label = R.string.hex,
		    value = hex.value,
		    onValueChange = { hex.value = cappedColorInput(it); invalid.value = false },
		    testTag = "hex-value"
		)
	    }
	} else {
	    item { Text("CMYK", fontWeight = FontWeight.SemiBold) }
	    item {
		Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
		    LabelledInput(
			label = R.string.c,
			value = c.value,
			onValueChange = { c.value = cappedColorInput(it); invalid.value = false },
			testTag = "cyan-value"
		    )
		    LabelledInput(
			label = R.string.m,
			value = m.value,
			onValueChange = { m.value = cappedColorInput(it); invalid.value = false },
			testTag = "magenta-value"
		    )
		    LabelledInput(
			label = R.string.y,
			value = y.value,
			onValueChange = { y.value = cappedColorInput(it); invalid.value = false },
			testTag = "yellow-value"
		    )
		    LabelledInput(
			label = R.string.k,
			value = k.value,
			onValueChange = { k.value = cappedColorInput(it); invalid.value = false },
			testTag = "black-value"
		    )
		}
	    }
	}
	if (invalid.value) {
	    item { Text(stringResource(R.string.invalid_color)) }
	}
	item {
	    Button(
		onClick = {
		    // HEX takes six hex digits; CMYK takes percentages 0..100 converted to RGB
		    val next = if (mode.value == "HEX") {
			// The value is trimmed and one leading "#" dropped. Exactly six hex digits are then
			// required, in either case, and the result is stored uppercased, so " #2fd1c3" becomes
			// "#2FD1C3". The three-digit form is refused here.
			hex.value.trim().removePrefix("#")
			    .takeIf { it.length == 6 && it.all { ch -> ch.isDigit() || ch.uppercaseChar() in 'A'..'F' } }
			    ?.let { "#${it.uppercase()}" }
		    } else {
			// Each part must parse as a whole number from 0 to 100, so "7.5" or "101" makes the
			// color invalid.
			val parts = listOf(c.value, m.value, y.value, k.value).map { it.trim().toIntOrNull() }
			if (parts.any { it == null || it !in 0..100 }) null else {
			    // cmyk yields three 0..255 values, so each %02X gives exactly two digits and the
			    // result is always seven characters.
			    val (cyan, magenta, yellow, black) = parts.map { it!!.toDouble() }
			    "#%02X%02X%02X".format(*FilamentColor.cmyk(cyan, magenta, yellow, black).toTypedArray())
			}
		    }
		    invalid.value = next == null
		    if (next != null) applied.value = next
		}, modifier = Modifier
		.minimumInteractiveComponentSize()
		.semantics { contentDescription = "Apply current color values" }) {
		Text(stringResource(R.string.apply_color))
	    }
	}
    }
}

@Composable
private fun CalculatorScreen() {
    val mass = rememberSaveable { mutableStateOf("") }
    val price = rememberSaveable { mutableStateOf("") }
    // The result is kept as a string so it can be saved. Editing either field clears it, but the
    // error flag stays until the next Calculate.
    val result = rememberSaveable { mutableStateOf<String?>(null) }
    val invalid = rememberSaveable { mutableStateOf(false) }
    Page {
	heading(R.string.calculate)
	item { Artwork(R.drawable.ic_calculator, Modifier.size(88.dp)) }
	item {
	    LabelledInput(
		label = R.string.mass,
		value = mass.value,
		onValueChange = { mass.value = cappedDecimalInput(it); result.value = null },
		testTag = "filament-mass"
	    )
	}
	item {
	    LabelledInput(
		label = R.string.price,
		value = price.value,
		onValueChange = { price.value = cappedDecimalInput(it); result.value = null },
		testTag = "filament-price"
	    )
	}
	item {
	    Button(
		onClick = {
		    result.value = MaterialEstimate.calculate(mass.value, price.value)?.toPlainString()
		    invalid.value = result.value == null
		},
		modifier = Modifier.semantics { contentDescription = "Calculate filament cost" }
	    ) {
		Text(stringResource(R.string.calculate))
	    }
	}
	if (invalid.value) {
	    item { Text(stringResource(R.string.invalid_number)) }
	}
	// The estimate panel appears only after a successful calculation and disappears on the next
	// edit.
	result.value?.let { value ->
	    item {
		Panel {
		    Text("${stringResource(R.string.estimate)} $value")
		}
	    }
	}
    }
}

@Composable
private fun LabelledInput(label: Int, value: String, onValueChange: (String) -> Unit, testTag: String) {
    OutlinedTextField(
	value = value,
	onValueChange = onValueChange,
	label = { Text(stringResource(label)) },
	singleLine = true,
	modifier = Modifier
	    .fillMaxWidth()
	    .testTag(testTag)
    )
}

/**
 * Longer input, such as a paste, is cut to its first 40 characters, not rejected.
 */
private fun cappedSearchInput(query: String) = query.take(40)

// "#RRGGBB" is seven characters long.
private fun cappedColorInput(value: String) = value.take(7)

// The longest number MaterialEstimate takes: nine digits, a separator and six decimals.
private fun cappedDecimalInput(value: String) = value.take(16)

/**
 * Holds one flag, which is read only by the printer quick-action button.
 */
private data class ActionPosture(val primaryAvailable: Boolean)

// Nothing makes the quick actions available yet, so both show as unavailable.
private fun upcomingActionPosture() = ActionPosture(primaryAvailable = false)
