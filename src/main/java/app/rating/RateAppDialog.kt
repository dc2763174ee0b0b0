/*
 * Collects a one-to-five star rating and optional written feedback, then shows a confirmation
 * screen. RateAppDialog owns the star count and the feedback text as remembered state. RatingBar
 * writes the star count directly through the shared MutableState, while ReviewField reports its
 * text through a callback. The submit button reads both values when tapped. Picking any star
 * reveals the review field and enables submit, and submitting or closing resets both values to
 * empty; SuccessDialog is independent and needs only a dismiss callback.
 */
package app.rating

import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.toolbar.ToolbarButtons
import theme.AppColors
import coil.compose.AsyncImage
import revive.app.R

/**
 * Hosts the rating flow; the caller receives the stars and text through onSubmitClick and decides
 * what to show next, such as SuccessDialog.
 */
@Composable
fun RateAppDialog(
    onSubmitClick: (Int, String) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Zero means no star is chosen, and that value both hides the review field and disables the
    // submit button.
    val selectedStars = remember { mutableStateOf(0) }
    // Mirrors ReviewField's text, because ReviewField keeps its own copy and only reports changes
    // outward.
    val feedbackText = remember { mutableStateOf("") }

    Column(
        modifier = modifier
            .background(AppColors.background)
            .verticalScroll(rememberScrollState())
    ) {
        // State is cleared before onDismissRequest, so if this composable stays in composition it
        // shows blank the next time.
        ToolbarButtons.closeButton(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .size(40.dp)
                .align(Alignment.End),
            onClick = {
                selectedStars.value = 0
                feedbackText.value = ""
                onDismissRequest()
            }
        )

        Text(
            text = stringResource(R.string.rate_app_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            color = AppColors.primary,
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold)
        )

        RatingBar(modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp), rating = selectedStars)

        // Resetting the stars to 0 removes ReviewField from composition, which drops its internal
        // text, so the field and feedbackText both start empty on the next pick.
        if (selectedStars.value > 0) {
            ReviewField(
                placeholder = stringResource(R.string.rate_app_review_hint),
                onValueChange = {
                    feedbackText.value = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            )
        }
        // Enabled only once a star is chosen; on tap the current values are passed out first and
        // cleared afterwards, so the callback always sees what the user entered.
        ReviewCheckBox(checked = selectedStars.value > 0,
            onCheckedChange = {
                onSubmitClick(
                    selectedStars.value,
                    feedbackText.value
                )
                selectedStars.value = 0
                feedbackText.value = ""
            })
    }
}

/**
 * Draws five tappable stars bound to the caller's rating state and animates their size while a
 * finger is down.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: MutableState<Int>
) {
    // Remembers the MutableState from the first composition, so writes through currentRating
    // update the caller's selectedStars directly; a different state object passed on a later
    // recomposition would be ignored.
    var currentRating by remember { rating }
    // One flag serves the whole row, so pressing any star enlarges all five together.
    var pressed by remember { mutableStateOf(false) }
    // Stars grow while a finger is held on them
    val starSize by animateDpAsState(
        targetValue = if (pressed) 36.dp else 28.dp,
        animationSpec = spring(dampingRatio = 0.5f)
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (i in 1..5) {
            // Stars up to the rating use the filled drawable; with a rating of 3, stars 1 to 3 are
            // filled and stars 4 and 5 show the outline.
            Icon(painter = painterResource(id = if (i <= currentRating) R.drawable.ic_rate_bar_star_filled else R.drawable.ic_rate_bar_star), contentDescription = "star",
                modifier = Modifier
                    .padding(start = if (i > 1) 28.dp else 0.dp)
                    .size(starSize)
                    .pointerInteropFilter { event ->
                        when (event.action) {
                            // The rating changes on touch down rather than on release, so touching
                            // star 4 sets the rating to 4 immediately.
                            MotionEvent.ACTION_DOWN -> {
                                pressed = true
                                currentRating = i
                            }
                            MotionEvent.ACTION_UP -> pressed = false
                        }
                        // Consuming every event keeps the later ACTION_UP arriving at this star,
                        // so the size animation can shrink back to 28 dp.
                        true
                    }
            )
        }
    }
}

/**
 * Text input capped at maxLength characters, with a caption and a live character count shown below
 * it.
 */
@Composable
fun ReviewField(
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    maxLines: Int = 4,
    maxLength: Int = 500
) {
    // Holds the text together with cursor and selection; the parent only ever receives the plain
    // string.
    var textFieldValue by remember { mutableStateOf(TextFieldValue("")) }

    Column(modifier = modifier) {
        TextField(
            value = textFieldValue,
            onValueChange = { textField ->
                // Input beyond the length limit is ignored
                if (textField.text.length <= maxLength) {
                    // Whole edits that would pass the limit are rejected rather than trimmed: at
                    // 498 characters, pasting 5 more gives 503, which is over 500, so the field
                    // keeps its old value and the callback is not called.
                    textFieldValue = textField
                    onValueChange(textFieldValue.text)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(color = Color.Black, fontSize = 16.sp, lineHeight = 24.sp),
            placeholder = {
                Text(
                    text = placeholder,
                    modifier = Modifier.wrapContentHeight(),
                    color = AppColors.hint,
                    fontSize = 16.sp,
                    lineHeight = 24.sp
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            maxLines = maxLines,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = AppColors.primary,
                unfocusedIndicatorColor = Color.Transparent,
                backgroundColor = AppColors.surface
            )
        )
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.rate_app_public_review),
                modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                color = AppColors.secondaryText,
                style = MaterialTheme.typography.caption
            )
            // Pushes the counter to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Formats the current length and the limit into the counter string, for example 120
            // and 500.
            Text(
                text = stringResource(R.string.rate_app_max_count_placeholder, textFieldValue.text.length, maxLength),
                modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                color = AppColors.secondaryText,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Full-width submit button; checked only controls whether it is enabled, and while disabled its
 * background uses the surface color.
 */
@Composable
fun ReviewCheckBox(
    modifier: Modifier = Modifier,
    checked: Boolean = false,
    onCheckedChange: () -> Unit
) {
    // onCheckedChange is wired straight to the button's onClick, so it fires on every tap while
    // the button is enabled.
    Button(
        onClick = onCheckedChange,
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 48.dp, top = 24.dp, end = 48.dp, bottom = 16.dp)
            .height(56.dp),
        enabled = checked,
        colors = ButtonDefaults.buttonColors(disabledBackgroundColor = AppColors.surface)
    ) {
        Text(text = "Submit")
    }
}

/**
 * Confirmation screen with no state of its own, so its close button only forwards to
 * onDismissRequest.
 */
@Composable
fun SuccessDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.background(AppColors.background)
    ) {
        ToolbarButtons.closeButton(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .size(40.dp)
                .align(Alignment.End),
            onClick = onDismissRequest
        )

        Text(
            text = stringResource(R.string.rate_app_success_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            color = AppColors.primary,
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Bold)
        )
        // Coil loads the drawable resource id as its model and draws it at a fixed 102 by 182 dp,
        // centered horizontally.
        AsyncImage(
            model = R.drawable.ic_success_review,
            contentDescription = "success review image",
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
                .size(width = 102.dp, height = 182.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}
