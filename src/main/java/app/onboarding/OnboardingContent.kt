package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import revive.app.R
import snackbar.SnackbarState
import snackbar.Snackbars
import theme.AppColors

/**
 * Onboarding's controls over its video: Try it, Skip, and the terms and privacy links.
 */
@Composable
fun BoxScope.OnboardingContent(
    onStart: () -> Unit,
    onSkip: () -> Unit,
    onOpenUrl: (String) -> Unit,
    snackbarState: SnackbarState,
) {
    val termsUrl = stringResource(R.string.onboarding_terms_url)
    val privacyUrl = stringResource(R.string.onboarding_privacy_url)
    Column(
        Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Button(
            onClick = onStart,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(AppColors.buttonBackground, AppColors.buttonContent),
            content = OnboardingButtons.tryItButton,
        )
        TextButton(onClick = onSkip) { OnboardingButtons.skipButton() }
        TermsAndPrivacyText(onOpenTerms = { onOpenUrl(termsUrl) }, onOpenPrivacy = { onOpenUrl(privacyUrl) })
    }
    Snackbars.Host(snackbarState, Modifier.align(Alignment.TopCenter))
}
