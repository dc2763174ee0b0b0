/*
 * Lays out a centered permission screen: an image, the caller's message, then a row of two
 * equal-width action buttons. The composable only renders, and each click goes straight to the
 * caller's lambda, so any permission request or navigation happens there. The top-level wrapper
 * below the object forwards its four arguments in order, so its rationale text, request callback
 * and settings callback become text, onTakePhotoClick and onGrantAccessClick.
 */
package app.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppColors
import revive.app.R

object PermissionPrompt {
@Composable
fun showCameraPermission(
    text: String,
    onTakePhotoClick: () -> Unit,
    onGrantAccessClick: () -> Unit,
    modifier: Modifier = Modifier

) {
    // The caller's modifier applies only to this column; the children build fresh Modifier chains,
    // so it does not reach them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content description is a fixed literal and is not localized, unlike the button
        // labels.
        Image(
            painter = painterResource(R.drawable.ic_carousel_gallery_permission),
            contentDescription = "Permission denied image",
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.copy(
                color = Color(0xFFDEDBFF),
                fontWeight = FontWeight.SemiBold
            )
        )

        // The 24 dp vertical padding separates the buttons from the text above and leaves the same
        // space below.
        Row(
            modifier = Modifier
                .padding(
                    vertical = 24.dp,
                )
        ) {
            // weight(1f) on both buttons gives each an equal share of the row width left after the
            // 16 dp spacer.
            Button(
                onClick = onTakePhotoClick,
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .weight(1f),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppColors.buttonBackground,
                    contentColor = AppColors.buttonContent
                )
            ) {
                Text(text = stringResource(R.string.text_take_photo))
            }

            Spacer(modifier = Modifier.width(16.dp))

            // No colors argument is passed here, so this button takes the ButtonDefaults theme
            // colors, unlike the first.
            Button(
                onClick = onGrantAccessClick,
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                Text(text = stringResource(R.string.text_allow_access))
            }
        }
    }
}
}

/** The gallery picker's form of [PermissionPrompt.showCameraPermission]. */
@Composable
fun showCameraPermission(rationaleText: String, onRequestPermission: () -> Unit, onOpenSettings: () -> Unit, modifier: Modifier = Modifier) =
    PermissionPrompt.showCameraPermission(rationaleText, onRequestPermission, onOpenSettings, modifier)
