/*
 * Declares a style type for icon buttons with one default value.
 */
package app.ui.buttons

interface IconButtonStyle {
    object Default : IconButtonStyle
}
