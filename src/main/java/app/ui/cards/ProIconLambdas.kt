/*
 * Passes the crown drawable and "pro_motion_icon" to n_2.a.
 */
package app.ui.cards

import androidx.compose.runtime.Composable
import l6.n_2
import revive.app.R

val proIconLambda: @Composable () -> Unit = {

    n_2.a(
        R.drawable.ic_crown_rounded,
        "pro_motion_icon"
    )
}
