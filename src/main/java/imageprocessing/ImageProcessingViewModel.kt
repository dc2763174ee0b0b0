package imageprocessing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.domain.result.ImageProcessingScreenArguments
import app.domain.result.ProcessingResult
import app.image.ImageLoader
import app.scene.ActorOrder
import app.scene.BoundingBox
import app.scene.PersonUiModel
import app.scene.Point
import app.ui.effect.Action
import app.ui.effect.Effect
import app.ui.effect.Picker
import app.uri.ImageRef
import billing.SubscriptionChecker
import cache.MemoryCache
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import logging.Logger
import revive.app.config.RemoteConfig
import revive.app.feature.core.data.model.error.ReviveError
import store.StateStore

/**
 * Finds the faces on the given photo (several photos are combined into one first), lets the user
 * pick the persons to animate (as many as the motion has actors) and hands the processing result on
 * to the animate screen, or to the voice feature's screen for a Quarolia photo. A user without a
 * subscription gets the first faces only; the others are locked behind the paywall.
 */
@HiltViewModel
class ImageProcessingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val faceDetector: FaceDetector,
    private val processingResults: MemoryCache<String, ProcessingResult>,
    private val billingRepository: SubscriptionChecker,
    private val imageLoader: ImageLoader,
    private val remoteConfig: RemoteConfig,
) : StateStore<Picker, Action, Effect>(SearchInitialStateFactory()) {

    val arguments: ImageProcessingScreenArguments = savedStateHandle.get<ImageProcessingScreenArguments>("arguments")
        ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!")

    private val isQuarolia = arguments is ImageProcessingScreenArguments.Quarolia

    // A Quarolia photo gives one person.
    private val actorsCount = (arguments as? ImageProcessingScreenArguments.Animate)?.actorsCount?.coerceAtLeast(1) ?: 1

    init {
        onEvent(contentAction())
    }

    private fun contentAction(): Action = when (val args = arguments) {
        is ImageProcessingScreenArguments.Animate -> Action.CombineImageContent(args.imageUris)
        is ImageProcessingScreenArguments.Quarolia -> Action.AddImageContent(args.content)
    }

    override suspend fun handleEvent(event: Action) {
        when (event) {
            is Action.CombineImageContent -> process { combine(event.imageUris) }
            is Action.AddImageContent -> process { photoOf(event.content) }
            Action.Retry -> handleEvent(contentAction())
            Action.Cancel -> onAction { Effect.Dismiss }
            is Action.SelectPerson -> selectPerson(event.person)
            is Action.Continue -> proceed(event.processingResult)
            is Action.OnSubscriptionResult -> if (event.didUserSubscribe) unlockPersons()
        }
    }

    // The photo's persons, or the error dialog when it cannot be read, shows no face or more faces
    // than the remote config's limit.
    private suspend fun process(photo: suspend () -> Uri) {
        setState { Picker.Dismiss }
        val result = try {
            val uri = photo()
            val found = faceDetector.detect(uri)
            if (found.faces.isEmpty()) throw ReviveError.NoFaceDetectedError()
            if (found.faces.size > remoteConfig.getMultifaceLimit()) throw ReviveError.FaceLimitError(null)
            ProcessingResult(UUID.randomUUID().toString(), found.width, found.height, uri.toString(), persons(found), collageOf())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.error(e, "image processing failed")
            val error = e as? ReviveError ?: ReviveError.GeneralError(cause = e)
            onAction { Effect.ShowErrorDialog(error) }
            return
        }
        setState {
            Picker.DisplayFacePicker(
                result,
                hasMultipleActors = actorsCount > 1,
                isOverlapping = PersonUiModel.PersonBounds.hasOverlap(ArrayList(result.persons)),
                isQuarolia = isQuarolia,
            )
        }
    }

    private fun collageOf() = (arguments as? ImageProcessingScreenArguments.Animate)?.imageUris.orEmpty().size > 1

    // The first faces are taken for the motion's actors; without a subscription the rest are locked.
    private fun persons(found: DetectedFaces): List<PersonUiModel> {
        val isPremium = billingRepository.isPremium()
        return found.faces.mapIndexed { index, box ->
            PersonUiModel(
                id = "face_$index",
                actorOrder = if (index < actorsCount) ActorOrder.Selected(index) else ActorOrder.DefaultOrder,
                relativeBBox = box,
                absoluteBBox = BoundingBox(
                    Point((box.topLeft.x * found.width).toInt(), (box.topLeft.y * found.height).toInt()),
                    Point((box.bottomRight.x * found.width).toInt(), (box.bottomRight.y * found.height).toInt()),
                ),
                isLocked = !isPremium && index >= actorsCount,
                showTooltip = index == 0,
            )
        }
    }

    // Several photos are laid side by side, each scaled to the screen, into one photo.
    private suspend fun combine(imageUris: List<Uri>): Uri {
        if (imageUris.size == 1) return imageUris.single()
        val bitmaps = imageUris.map { imageLoader.loadAndScaleImage(it).getOrThrow() }
        val combined = Bitmap.createBitmap(bitmaps.sumOf { it.width }, bitmaps.maxOf { it.height }, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(combined)
        var left = 0f
        bitmaps.forEach { bitmap ->
            canvas.drawBitmap(bitmap, left, 0f, null)
            left += bitmap.width
        }
        return imageLoader.getUri(combined).getOrThrow()
    }

    // A popular photo is loaded from its address into the device's photos, so it can be read as one.
    private suspend fun photoOf(content: ImageRef): Uri = when (content) {
        is ImageRef.AndroidUri -> content.uri
        is ImageRef.Popular -> {
            val bitmap = imageLoader.loadImageAsBitmap(Uri.parse(content.imageUrl), coil.size.Size(content.width, content.height)).getOrThrow()
            imageLoader.getUri(bitmap).getOrThrow()
        }
    }

    private fun proceed(result: ProcessingResult) {
        processingResults.put(result.id, result)
        when (val args = arguments) {
            is ImageProcessingScreenArguments.Animate -> onAction {
                Effect.NavigateToAnimateScreen(
                    args.motionId, args.collectionId, result.id, args.searchQuery, args.isOnboarding,
                    shouldPopBackstack = result.persons.size <= 1,
                )
            }
            is ImageProcessingScreenArguments.Quarolia -> onAction { Effect.NavigateToQuaroliaScreen(result) }
        }
    }

    // A locked person opens the paywall. Otherwise a selected person is let go; another one is taken
    // in the next order, and past the motion's actor count the earliest pick gives way.
    private fun selectPerson(person: PersonUiModel) {
        val picker = state.value as? Picker.DisplayFacePicker ?: return
        if (person.isLocked) {
            onAction { Effect.NavigateSubscriptionScreen() }
            return
        }
        val persons = picker.processingResult.persons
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
        setState(SearchStateUpdater(picker, picker.processingResult, updated))
    }

    private fun unlockPersons() {
        val picker = state.value as? Picker.DisplayFacePicker ?: return
        setState(SearchStateUpdater(picker, picker.processingResult, picker.processingResult.persons.map { it.copy(isLocked = false) }))
    }
}
