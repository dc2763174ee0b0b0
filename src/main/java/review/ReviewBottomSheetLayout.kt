package review

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.rating.RateAppDialog
import app.rating.SuccessDialog
import components.ReviewState
import kotlinx.coroutines.launch

/** [content] with the review sheet over it while [sheetState] is shown: the rating form, then the thanks. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewBottomSheetLayout(
    modifier: Modifier,
    sheetState: SheetState,
    reviewState: State<ReviewState>,
    onReviewSubmit: (Int, String) -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val hide: () -> Unit = { scope.launch { sheetState.hide() } }
    Box(modifier) { content() }
    if (sheetState.isVisible) {
        ModalBottomSheet(onDismissRequest = hide, sheetState = sheetState) {
            when (reviewState.value) {
                ReviewState.REVIEW -> RateAppDialog(onSubmitClick = onReviewSubmit, onDismissRequest = hide)
                ReviewState.SUCCESS -> SuccessDialog(onDismissRequest = hide)
            }
        }
    }
}
