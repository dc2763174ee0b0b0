/*
 * Plays the splash Lottie animation and tells the view model when it reaches full progress. The
 * view model answers through its effects stream. Those effects are collected only while the
 * lifecycle is at least STARTED. Each one goes to handleViewEffects, which pops the back stack and
 * then opens either onboarding or home.
 */
package app.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.destinations.HomeScreenDestination
import app.destinations.OnboardingDestination
import app.navigation.Navigator
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import revive.app.R
import revive.app.feature.welcome.contract.SplashDestination
import revive.app.feature.welcome.contract.SplashIntent
import revive.app.feature.welcome.presentation.SplashViewModel

@Composable
fun SplashScreen(
    navigator: Navigator,
    model: SplashViewModel = hiltViewModel()
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.revive_splash_animation))
    val progress by animateLottieCompositionAsState(composition.value)

    LottieAnimation(composition = composition.value, progress = progress)
    // Keyed on progress, so the check reruns each time progress changes. AnimationFinished is sent
    // only when progress equals exactly 1.0, which a single play-through reaches at its end.
    LaunchedEffect(key1 = progress) {
        if (progress == 1.0f) {
            model.onEvent(SplashIntent.Start)
        }
    }

    // Remembered per navigator, so the lambda is rebuilt only when a different navigator is passed
    // in.
    val onEffect = remember<suspend (SplashDestination) -> Unit>(navigator) {
        { effect -> handleViewEffects(effect, navigator) }
    }
    // Effects are collected only while the screen is at least STARTED; each one is handled in its own coroutine
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // A constant key starts collection once and keeps it running across recompositions instead of
    // restarting it.
    LaunchedEffect("VIEW_EFFECTS_LAUNCH_KEY") {
        model.effects
            .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect -> scope.launch { onEffect(effect) } }
            .collect()
    }
}

private fun handleViewEffects(effect: SplashDestination, navigator: Navigator) {
    // popBackStack runs before the navigate call for both effects.
    navigator.popBackStack()
    when (effect) {
        SplashDestination.Onboarding -> {
            navigator.navigate(OnboardingDestination)
        }
        SplashDestination.Home -> {
            // Home is always opened with isFromOnboarding set to false from here.
            navigator.navigate(HomeScreenDestination.routeFor(isFromOnboarding = false))
        }
    }
}
