/*
 * Builds the Pro paywall header: a logo, a subtitle line, then benefit rows, each a 24dp check
 * icon followed by its text. ProHeader takes an optional subtitle and an optional benefit list
 * from the caller, and uses string resources when either is null. BenefitsList and BenefitRow add
 * no layout container of their own. In ProHeader they stack vertically only because they are
 * called inside its Column.
 */
package app.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measured
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import theme.AppColors
import revive.app.R

@Composable
fun BenefitsList() {
    // Emits three rows straight into whatever layout calls it, so the parent decides how they are
    // arranged.
    BenefitRow(stringResource(R.string.subscription_animations))
    BenefitRow(stringResource(R.string.subscription_no_watermark))
    BenefitRow(stringResource(R.string.subscription_no_ads))
}

@Composable
fun BenefitRow(text: String) {
    // The 8dp vertical padding on every row puts 16dp between adjacent rows. Centering keeps the
    // icon level with single-line text.
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = R.drawable.ic_check_circle,
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}

@Composable
fun ProHeader(
    subtitle: String?,
    benefits: List<String>?
) {
    Column(
        modifier = Modifier.wrapContentHeight().fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_revive_logo_pro),
            contentDescription = "Revive Pro logo",
            // Aligns the logo among its siblings by its measured height
            modifier = Modifier.alignBy(Measured::measuredHeight)
        )

        Spacer(modifier = Modifier.height(6.dp))

        // A null subtitle falls back to the resource string. An empty string is shown as given.
        Text(
            text = subtitle ?: stringResource(R.string.subscription_subtitle),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Only null selects the default list. An empty list draws no benefit rows at all, leaving
        // just the logo, the subtitle and the 16dp spacer.
        if (benefits != null) {
            benefits.forEach { benefit ->
                BenefitRow(benefit)
            }
        } else {
            // Default benefits using string resources
            BenefitsList()
        }
    }
}
