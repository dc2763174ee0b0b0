/*
 * Shows one line of text that, when wider than its space, scrolls slowly to its end and back in a
 * repeating loop. MarqueeText lays the text out in a scrollable Text the user cannot drag and
 * watches its scroll range. AnimateTest is composed only while that range is positive and moves
 * the ScrollState they share. New text resets the position and restarts the loop from Idle.
 */
package app.toolbar

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.delay

/**
 * Repeatedly scrolls [state] to its end and back, pausing between passes.
 */
@Composable
fun AnimateTest(
    state: androidx.compose.foundation.ScrollState,
    text: String
) {
    // Keyed on text, so new text recreates the state at Idle and the loop starts over with its
    // first pause.
    val animState = remember(text) { mutableStateOf(AnimationState.Idle) }
    val current = animState.value

    // Keyed on the phase read above, so each write to animState recomposes, cancels this coroutine
    // and relaunches it for the next phase, chaining Idle, Animating and Finished in a loop.
    LaunchedEffect(current, text) {
        when (animState.value) {
            AnimationState.Idle -> {
                delay(750L)
                animState.value = AnimationState.Animating
            }

            AnimationState.Animating -> {
                // Ten milliseconds per pixel of overflow keeps the speed constant, e.g. maxValue
                // 300 gives 3000 ms; a negative product from Int overflow is clamped to zero.
                val duration = 10 * state.maxValue
                state.animateScrollTo(
                    value = state.maxValue,
                    animationSpec = androidx.compose.animation.core.tween(
                        durationMillis = if (duration < 0) 0 else duration,
                        easing = LinearEasing
                    )
                )
                // Reached only if the scroll completes; a cancelled effect leaves the phase
                // unchanged.
                animState.value = AnimationState.Finished
            }

            AnimationState.Finished -> {
                delay(750L)
                state.animateScrollTo(0)
                animState.value = AnimationState.Idle
            }
        }
    }
}


@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    onTextLayout: (TextLayoutResult) -> Unit = NoOpCallback,
    style: TextStyle = LocalTextStyle.current
) {
    val scrollState = rememberScrollState()

    // True when the text is wider than the space it is shown in.
    val needsAnimation by remember(text, scrollState) {
        // derivedStateOf recomposes readers only when the answer flips, not on every maxValue
        // change.
        derivedStateOf { scrollState.maxValue > 0 }
    }

    // Reset on text change
    LaunchedEffect(text) {
        scrollState.scrollTo(0)
    }

    // Scrolling is disabled so only code moves the text, and maxLines 1 keeps the overflow
    // horizontal.
    Text(
        text = text,
        modifier = modifier
            .horizontalScroll(scrollState, enabled = false),
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = 1,
        onTextLayout = onTextLayout,
        style = style
    )

    // scroll animation
    if (needsAnimation) {
        AnimateTest(state = scrollState, text = text)
    }

}
