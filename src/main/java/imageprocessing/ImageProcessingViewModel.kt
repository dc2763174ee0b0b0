package imageprocessing

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.domain.result.ImageProcessingScreenArguments
import app.domain.result.ImageProcessingScreenEvent
import app.domain.result.ProcessingResult
import app.scene.ActorOrder
import app.scene.BoundingBox
import app.scene.CircularAnimateArguments
import app.scene.PersonUiModel
import app.scene.Point
import app.uri.ImageRef
import cache.MemoryCache
import dagger.hilt.android.lifecycle.HiltViewModel
import imageprocessing.contract.ImageProcessingAction
import imageprocessing.contract.ImageProcessingUiState
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import store.StateStore

/**
 * Finds the faces on the given photo, lets the user pick the persons to animate (as many as the
 * motion has actors) and hands the processing result on to the animate screen.
 */
@HiltViewModel
class ImageProcessingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val faceDetector: FaceDetector,
    private val processingResults: MemoryCache<String, ProcessingResult>,
) : StateStore<ImageProcessingUiState, ImageProcessingScreenEvent, ImageProcessingAction>(ImageProcessingUiState.Loading) {

    val arguments: ImageProcessingScreenArguments = savedStateHandle.get<ImageProcessingScreenArguments>("arguments")
        ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!")

    // A Quarolia photo gives one person.
    private val actorsCount = (arguments as? ImageProcessingScreenArguments.Animate)?.actorsCount?.coerceAtLeast(1) ?: 1

    init {
        viewModelScope.launch { findFaces() }
    }

    private suspend fun findFaces() {
        val imageUris = when (val args = arguments) {
            is ImageProcessingScreenArguments.Animate -> args.imageUris
            is ImageProcessingScreenArguments.Quarolia -> when (val ref = args.content) {
                is ImageRef.AndroidUri -> listOf(ref.uri)
                is ImageRef.Popular -> listOf(Uri.parse(ref.imageUrl))
            }
        }
        val found = runCatching {
            faceDetector.detect(imageUris.first()).also { check(it.faces.isNotEmpty()) { "no faces on the photo" } }
        }.getOrElse { error ->
            Logger.error(error, "face detection failed")
            setState { ImageProcessingUiState.Failed(error) }
            return
        }
        val persons = found.faces.mapIndexed { index, box ->
            PersonUiModel(
                id = "face_$index",
                actorOrder = if (index < actorsCount) ActorOrder.Selected(index) else ActorOrder.DefaultOrder,
                relativeBBox = box,
                absoluteBBox = BoundingBox(
                    Point((box.topLeft.x * found.width).toInt(), (box.topLeft.y * found.height).toInt()),
                    Point((box.bottomRight.x * found.width).toInt(), (box.bottomRight.y * found.height).toInt()),
                ),
                isLocked = false,
                showTooltip = index == 0,
            )
        }
        val result = ProcessingResult(
            UUID.randomUUID().toString(), found.width, found.height, imageUris.first().toString(), persons, imageUris.size > 1,
        )
        setState { ImageProcessingUiState.Content(result, arguments is ImageProcessingScreenArguments.Quarolia) }
    }

    override suspend fun handleEvent(event: ImageProcessingScreenEvent) {
        when (event) {
            is ImageProcessingScreenEvent.FaceClick -> selectPerson(event.person)
            is ImageProcessingScreenEvent.ContinueClick -> {
                processingResults.put(event.processingResult.id, event.processingResult)
                val args = arguments as? ImageProcessingScreenArguments.Animate ?: return
                onAction {
                    ImageProcessingAction.OpenAnimate(
                        CircularAnimateArguments(args.motionId, args.collectionId, event.processingResult.id),
                        args.searchQuery,
                        args.isOnboarding,
                    )
                }
            }
            ImageProcessingScreenEvent.EmptyClick -> Unit
        }
    }

    // A selected person is let go; another one is taken in the next order, and past the motion's
    // actor count the earliest pick gives way.
    private fun selectPerson(person: PersonUiModel) {
        val content = state.value as? ImageProcessingUiState.Content ?: return
        val persons = content.result.persons
        val selected = persons.filter { it.actorOrder is ActorOrder.Selected }
            .sortedBy { (it.actorOrder as ActorOrder.Selected).index }
            .map { it.id }
            .toMutableList()
        if (!selected.remove(person.id)) {
            if (selected.size >= actorsCount) selected.removeAt(0)
            selected.add(person.id)
        }
        val updated = persons.map {
            val order = selected.indexOf(it.id)
            it.copy(actorOrder = if (order >= 0) ActorOrder.Selected(order) else ActorOrder.DefaultOrder, showTooltip = false)
        }
        setState(SearchStateUpdater(content, content.result, updated))
    }
}
