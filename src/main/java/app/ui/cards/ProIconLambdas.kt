/*
 * Draws the crown drawable as an icon described "pro_motion_icon".
 */
package app.ui.cards

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import revive.app.R

val proIconLambda: @Composable () -> Unit = {

    Icon(
        painterResource(R.drawable.ic_crown_rounded),
        "pro_motion_icon"
    )
}
