/*
 * Renders the result preview screen: a toolbar, the processed image with one overlay per person, a
 * helper text, and a Continue button. Each person's bounding box is scaled from image coordinates
 * to layout pixels by the scale that BackgroundImage passes to its content, then converted to dp
 * for offset and size. A click on any overlay reaches onPreviewAction as SelectPerson, and
 * Continue is enabled only while some person has a Selected actor order. When the result is
 * animated, the info icon sets a local flag that shows a warning dialog until it is dismissed.
 */
package app.preview

import android.net.Uri
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import revive.app.R
import app.scene.ActorOrder
import app.scene.PersonUiModel
import app.support.PreviewAction
import app.domain.result.ProcessingResult
import theme.AppColors
import app.ui.background.BackgroundImage
import app.ui.modifier.dashedBorder
import app.toolbar.AppToolbar
import app.toolbar.InfoDialog
import app.toolbar.ToolbarBaseScreen

/**
 * Locked persons get a PRO badge and other persons get a bordered box that may carry a tooltip and
 * an order label. Both kinds call onSelect with the item on click. Example: bbox x from 100 to 300
 * at scale 0.5 gives left 50px and a 100px width, and each value is then turned into dp through
 * density.
 */
@Composable
fun drawOptionItem(
    scope: PreviewImageScope,
    item: PersonUiModel,
    selected: Boolean,
    scale: Float,
    onSelect: (PersonUiModel) -> Unit,
) {
    val density = LocalDensity.current
    val bbox = item.absoluteBBox
    val topLeft = bbox.topLeft
    val bottomRight = bbox.bottomRight
    val left = topLeft.x.toFloat() * scale
    val right = bottomRight.x.toFloat() * scale
    // Width and height are remembered with the pixel endpoints and density as keys, so the dp
    // conversion runs again only when one of them changes.
    val width = remember(left, right, density) { with(density) { (right - left).toDp() } }
    val top = topLeft.y.toFloat() * scale
    val bottom = bottomRight.y.toFloat() * scale
    val height = remember(top, bottom, density) { with(density) { (bottom - top).toDp() } }
    val offsetX = with(density) { left.toDp() }
    val offsetY = with(density) { top.toDp() }
    // The locked branch draws neither a tooltip nor a count label.
    if (item.isLocked) {
        showProBadge(
            Modifier.offset(offsetX, offsetY)
                .rotate(item.rotation)
                .size(width, height)
                .dashedBorder(3.dp, 8.dp, 4.dp, 4.dp, AppColors.ProAccent)
                .clickable(onClick = ItemSelectAction(onSelect, item))
        )
    } else {
        // The tooltip is anchored with the scaled pixel rectangle, not dp values, and appears only
        // when the item wants a tooltip and selected is true.
        if (item.showTooltip && selected) {
            showPreviewTooltip(scope.anchoredTo(Rect(left, top, right, bottom)))
        }
        // Only a Selected order gets the solid primary border. Every other order uses the same
        // dashed accent border as a locked person.
        val border = if (item.actorOrder is ActorOrder.Selected) {
            Modifier.border(BorderStroke(3.dp, AppColors.Primary), RoundedCornerShape(8.dp))
        } else {
            Modifier.dashedBorder(3.dp, 8.dp, 4.dp, 4.dp, AppColors.ProAccent)
        }
        // Offset is applied before rotate and size, so the box is moved to the bbox corner and
        // then rotated by item.rotation degrees at its own size.
        Box(
            Modifier.offset(offsetX, offsetY)
                .rotate(item.rotation)
                .size(width, height)
                .then(border)
                .clickable(onClick = ItemTapAction(onSelect, item))
        ) {
            val order = item.actorOrder
            // The smart cast to Selected gives access to index. For example, index 2 is displayed
            // as 3.
            if (selected && order is ActorOrder.Selected) {
                // Labels are shown 1-based
                drawCountLabel(Modifier.align(Alignment.BottomStart), order.index + 1)
            }
        }
    }
}

/**
 * The caller's modifier is applied first, so an alignment passed in acts on the outer 4dp padding.
 * The number sits centred in a 20dp rounded square filled with the primary colour.
 */
@Composable
fun drawCountLabel(
    modifier: Modifier = Modifier,
    count: Int,
) {
    val color = AppColors.Primary
    Text(
        count.toString(),
        modifier = modifier.padding(4.dp).size(20.dp).clip(RoundedCornerShape(6.dp)).background(color),
        color = AppColors.Text,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.subtitle2.copy(fontSize = 13.sp),
    )
}

@Composable
fun showResultScreen(
    processingResult: ProcessingResult,
    showPro: Boolean,
    isAnimated: Boolean,
    isQuarolia: Boolean,
    onPreviewAction: (PreviewAction) -> Unit,
) {
    // Holds whether the warning dialog is visible. It is local to this composition, set by the
    // info button and cleared by the dialog's dismiss lambda.
    val animateState = remember { mutableStateOf(false) }
    // Recomputed only when persons changes, since remember compares its key with equals. It stays
    // false for an empty list, which keeps Continue disabled.
    val hasSelectedOrder: Boolean = remember(processingResult.persons) {
        processingResult.persons.any { it.actorOrder is ActorOrder.Selected }
    }
    ToolbarBaseScreen(
        toolbar = {
            AppToolbar(
                background = SolidColor(Color.Transparent),
                navigationIcon = {
                    IconButton(onClick = { onPreviewAction(PreviewAction.Back) }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (isAnimated) {
                        // This button, and so the dialog, is only reachable when isAnimated is
                        // true.
                        IconButton(onClick = { animateState.value = true }) {
                            Icon(Icons.Default.Info, contentDescription = null)
                        }
                    }
                },
            )
        },
    ) {
        Column(Modifier.statusBarsPadding().navigationBarsPadding().fillMaxSize()) {
            // The image path is parsed into a Uri again on every recomposition of this column.
            val uri = Uri.parse(processingResult.imagePath)
            BackgroundImage(
                Modifier.fillMaxWidth().animateContentSize().clip(RoundedCornerShape(24.dp)),
                uri,
                25.0f
            ) { scope, scale ->
                processingResult.persons.forEach { person ->
                    drawOptionItem(scope, person, showPro, scale) { onPreviewAction(PreviewAction.SelectPerson(it)) }
                }
                // The helper text is drawn inside the image content, after all person overlays.
                showPreviewHelper(isQuarolia)
            }
            Spacer(Modifier.height(12.dp))
            // Continue sends the whole processingResult and does nothing while no person has a
            // Selected order.
            Button(
                onClick = { onPreviewAction(PreviewAction.Continue(processingResult)) },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).height(56.dp),
                enabled = hasSelectedOrder,
                colors = ButtonDefaults.buttonColors(disabledBackgroundColor = AppColors.DisabledButton),
                content = ContinueButtonContent.continueButton,
            )
            Spacer(Modifier.height(16.dp))
        }
        if (animateState.value) {
            InfoDialog(
                stringResource(R.string.animate_quality_warning_title),
                stringResource(R.string.animate_quality_warning_description),
                stringResource(R.string.text_got_it),
                remember(animateState) { { animateState.value = false } },
            )
        }
    }
}

/**
 * The label is pinned to the bottom of a box sized by the caller. The padding comes before the
 * background, so the accent fill is inset 4dp from the box edges.
 */
@Composable
fun showProBadge(
    modifier: Modifier = Modifier,
) {
    Box(modifier) {
        Text(
            "PRO",
            modifier = Modifier.padding(4.dp)
                .fillMaxWidth()
                .background(AppColors.ProAccent, RoundedCornerShape(6.dp))
                .align(Alignment.BottomCenter),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.subtitle2.copy(fontSize = 12.sp),
        )
    }
}

/**
 * zIndex 4 lifts the tooltip above its siblings in the same parent, so person boxes composed later
 * do not cover it.
 */
@Composable
fun showPreviewTooltip(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(R.string.preview_tooltip_text),
        modifier = modifier.zIndex(4.0f)
            .clip(RoundedCornerShape(24.dp))
            .background(AppColors.TooltipBackground)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
    )
}

/**
 * The text is chosen by isQuarolia, and the caller's modifier comes before clip, background and
 * padding.
 */
@Composable
fun showPreviewHelper(
    isQuarolia: Boolean,
    modifier: Modifier = Modifier,
){
    Text(
        text = stringResource(if(isQuarolia) R.string.quarolia_preview_helper_text else R.string.animate_preview_helper_text),
        modifier = modifier.clip(RoundedCornerShape(48.dp))
            .background(AppColors.HelperBackground)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        style = MaterialTheme.typography.body1,
    )
}
