/*
 * Player view content: forwards its BoxScope receiver and string to a_2.b.
 */
package app.ui.cards

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.toolbar.a_2

val playerViewLambda: @Composable BoxScope.(String) -> Unit = {
    a_2.b(this, it)
}
