/*
 * Maps the image processing screen to a route whose single path segment carries a whole
 * ImageProcessingScreenArguments value, converted by the nav type from
 * ImageProcessingArgsNavTypes. Directions from both invoke overloads go through routeFor. argsFrom
 * reads the value back from a Bundle or a SavedStateHandle and throws a RuntimeException when it
 * is missing. Content shows the screen with a recipient typed by SubscriptionDestination and
 * SubscriptionResult.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.scope.DestinationScope
import imageprocessing.ImageProcessingScreen
import app.navigation.args.ImageProcessingArgsNavTypes
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import app.navigation.result.resultRecipient
import com.ramcosta.composedestinations.spec.DestinationStyle
import app.navigation.spec.RouteDirection
import app.domain.result.ImageProcessingScreenArguments
import app.domain.result.ImageProcessingScreenNavArgs
import subscription.SubscriptionResult

object ImageProcessingDestination : Destination<ImageProcessingScreenNavArgs> {
    override val baseRoute: String = "image_processing_screen"
    /**
     * The whole argument object fills this one {arguments} segment, so a raw '/' in its serialized
     * form would split the path and the route would no longer match.
     */
    override val route: String = 
        "image_processing_screen" + "/" +
        "{arguments}"

    /**
     * Uses the library default style rather than ScreenTransitionStyle, and the getter re-reads it
     * on each access.
     */
    override val style: DestinationStyle
        get() = DestinationStyle.Default

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(
                "arguments"
            ) {
                type = ImageProcessingArgsNavTypes.navType
            })

    override fun argsFrom(bundle: Bundle?): ImageProcessingScreenNavArgs {
        return ImageProcessingScreenNavArgs(
            arguments = ImageProcessingArgsNavTypes.navType.safeGet(bundle, "arguments")
            ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DestinationScope<ImageProcessingScreenNavArgs>.Content() {
        ImageProcessingScreen(
            navigator,
            resultRecipient(navBackStackEntry, SubscriptionDestination::class.java, SubscriptionResult::class.java)
        )
    }

    /**
     * Unlike the Bundle overload, this reads through navType.get rather than safeGet; both throw
     * the same RuntimeException when the value is absent.
     */
    override fun argsFrom(savedStateHandle: androidx.lifecycle.SavedStateHandle) = ImageProcessingScreenNavArgs(
        ImageProcessingArgsNavTypes.navType.get(savedStateHandle, "arguments")
            ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!")
    )

    override fun invoke(navArgs: ImageProcessingScreenNavArgs): RouteDirection = routeFor(navArgs.arguments)

    operator fun invoke(arguments: ImageProcessingScreenArguments): RouteDirection = routeFor(arguments)

    /**
     * Create [RouteDirection] instance of this destination for given [ImageProcessingScreenArguments].
     */
    fun routeFor(arguments: ImageProcessingScreenArguments): RouteDirection {
        // The navType serializer's output is passed through encodeForRoute before it goes into the
        // path segment. parseArgs reads it back through the same navType, so both sides must keep
        // using one serializer.
        return com.ramcosta.composedestinations.spec.Direction(
            "image_processing_screen/${encodeForRoute(ImageProcessingArgsNavTypes.navType.serializer.toRouteString(arguments))}"
        )
    }
}
