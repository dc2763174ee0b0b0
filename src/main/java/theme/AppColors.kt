package theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours: light text on a dark background, with one accent.
 */
object AppColors {
    val background = Color(0xFF0E0E12)
    val surface = Color(0xFF1C1C22)
    val textPrimary = Color(0xFFFFFFFF)
    val secondaryText = Color(0xFFA0A0AA)
    val accent = Color(0xFF7B61FF)
    val primary = accent
    val onSurface = textPrimary
    val sheetBackground = Color(0xFF16161B)
    val sheetContent = textPrimary
    val cardBackground = surface
    val selectedCardBackground = Color(0xFF2A2540)
    val cardBorder = Color(0xFF2E2E36)
    val border = cardBorder
    val buttonBackground = accent
    val buttonContent = textPrimary
    val iconButtonBackground = Color(0x33FFFFFF)
    val iconButtonTint = textPrimary
    val iconTint = textPrimary
    val secondaryIcon = secondaryText
    val closeIconTint = textPrimary
    val contentColor = textPrimary
    val textAccent = accent
    val hint = Color(0xFF70707A)
    val placeholder = hint
    val muted = Color(0xFF5A5A64)
    val skipText = secondaryText
    val scrim = Color(0x99000000)
    val badgeBackground = Color(0xFFFF4D6D)
    val circleColor = Color(0x4DFFFFFF)
    val toolbarBackground = background
    val toolbarButtonBackground = Color(0x33FFFFFF)

    @get:JvmName("getPrimaryColour")
    val Primary = primary
    @get:JvmName("getAccentColour")
    val Accent = accent
    val ProAccent = Color(0xFFFFC84D)
    @get:JvmName("getSurfaceColour")
    val Surface = surface
    @get:JvmName("getSheetBackgroundColour")
    val SheetBackground = sheetBackground
    @get:JvmName("getScrimColour")
    val Scrim = scrim
    val Transparent = Color.Transparent
    val Text = textPrimary
    @get:JvmName("getTextPrimaryColour")
    val TextPrimary = textPrimary
    val PrimaryText = textPrimary
    val TitleText = textPrimary
    val Body = secondaryText
    val TextSecondary = secondaryText
    val Label = secondaryText
    @get:JvmName("getPlaceholderColour")
    val Placeholder = placeholder
    val Button = accent
    @get:JvmName("getButtonBackgroundColour")
    val ButtonBackground = accent
    val ButtonBackgroundPressed = Color(0xFF6248D9)
    val DisabledButton = Color(0xFF3A3A44)
    val ActiveBackground = selectedCardBackground
    val InactiveBackground = surface
    val HelperBackground = Color(0xFF24242C)
    val TooltipBackground = Color(0xFF2E2E36)
    val DividerColor = cardBorder
    val Error = Color(0xFFFF5A5F)
}
