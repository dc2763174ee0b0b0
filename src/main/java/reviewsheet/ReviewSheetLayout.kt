package reviewsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.rating.RateAppDialog
import app.rating.SuccessDialog
import kotlinx.coroutines.launch
import review.ReviewPage

/** [content] under a bottom sheet that shows the rating form or, after a submit, the thanks. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReviewSheetLayout(
    modifier: Modifier,
    sheetState: ModalBottomSheetState,
    page: MutableState<ReviewPage>,
    onSubmit: (Int, String) -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val hide: () -> Unit = { scope.launch { sheetState.hide() } }
    ModalBottomSheetLayout(
        sheetContent = {
            when (page.value) {
                ReviewPage.REVIEW -> RateAppDialog(onSubmitClick = onSubmit, onDismissRequest = hide)
                ReviewPage.SUCCESS -> SuccessDialog(onDismissRequest = hide)
            }
        },
        modifier = modifier,
        sheetState = sheetState,
        content = content,
    )
}
