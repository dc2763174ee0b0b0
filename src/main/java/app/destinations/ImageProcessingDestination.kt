package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import imageprocessing.ImageProcessingScreen
import app.navigation.args.ImageProcessingArgsNavTypes
import app.navigation.encoding.RouteEncoding
import app.navigation.result.resultRecipient
import app.navigation.scope.DestinationScope
import app.navigation.spec.DestinationStyle
import app.navigation.spec.RouteDirection
import app.processing.model.ImageProcessingScreenArguments
import app.processing.model.ImageProcessingScreenArgumentsImpl
import app.subscription.SubscriptionResult

object ImageProcessingDestination : Destination {
    override val name: String = "image_processing_screen"
    /**
     * The whole arguments object travels in the single {arguments} path segment.
     */
    override val route: String = 
        "image_processing_screen" + "/" +
        "{arguments}"

    /**
     * Uses the default style rather than ScreenTransitionStyle.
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

    /**
     * Throws RuntimeException when the bundle holds no "arguments" value.
     */
    override fun parseArgs(bundle: Bundle?): ImageProcessingScreenArgumentsImpl {
        return ImageProcessingScreenArgumentsImpl(
            arguments = ImageProcessingArgsNavTypes.navType.get(bundle, "arguments")
            ?: throw RuntimeException("'arguments' argument is mandatory, but was not present!")
        )
    }

    @Composable
    override fun DestinationScope<ImageProcessingScreenArgumentsImpl>.Content() {
        ImageProcessingScreen(
            navigator,
            resultRecipient(navBackStackEntry, SubscriptionDestination::class.java, SubscriptionResult::class.java)
        )
    }

    /**
     * Create [RouteDirection] instance of this destination for given [ImageProcessingScreenArguments].
     */
    fun routeFor(arguments: ImageProcessingScreenArguments): RouteDirection {
        // The navType serializer's output is passed through RouteEncoding before it goes into the
        // path segment. parseArgs reads it back through the same navType, so both sides must keep
        // using one serializer.
        return androidx.lifecycle.h_2.b(
            "image_processing_screen/${RouteEncoding.encodeForRoute(ImageProcessingArgsNavTypes.navType.serializer.toRouteString(arguments))}"
        )
    }
}
