package rankings.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The rankings screens' font: the platform sans-serif.
 */
val AppFontFamily: FontFamily = FontFamily.SansSerif

/**
 * Outline of an idle input such as the game week dropdown.
 */
val BorderColor: Color = Color(0xFFDDE1E7)
