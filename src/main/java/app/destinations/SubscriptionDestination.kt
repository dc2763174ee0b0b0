/*
 * Declares the subscription destination, whose single required argument is a SubscriptionSource
 * encoded in the path. Callers build the Direction through invoke or buildRoute. On arrival the
 * source is read back from a Bundle or a SavedStateHandle. The screen sends a SubscriptionResult
 * back to the entry that opened it, through a result back navigator.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import navresult.resultBackNavigator
import navscope.DestinationScope
import navspec.NavDirection
import navspec.ScreenStyle
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import sourcenav.subscriptionSourceNavType
import subscription.SubscriptionNavArgs
import subscription.SubscriptionResult
import app.domain.subscription.SubscriptionScreen
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import subscription.SubscriptionSource

object SubscriptionDestination : Destination<SubscriptionNavArgs> {

    /**
     * The same prefix feeds route, baseRoute and buildRoute, so changing it here keeps all three
     * matching.
     */
    private val routePattern = "subscription_screen"

    override val route: String
        get() = "$routePattern/{source}"

    override val baseRoute: String
        get() = routePattern

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("source") {
                type = subscriptionSourceNavType
            },
        )

    /**
     * Unlike the other screens, this one uses the default style instead of ScreenTransitions.
     */
    override val style: ScreenStyle = DestinationStyle.Default

    /**
     * The bundle overload reads with safeGet, the SavedStateHandle overload with get. Both throw
     * when no source is found.
     */
    override fun argsFrom(bundle: Bundle?): SubscriptionNavArgs =
        SubscriptionNavArgs(
            subscriptionSourceNavType.safeGet(bundle, "source")
                ?: throw RuntimeException("'source' argument is mandatory, but was not present!"),
        )

    override fun argsFrom(savedStateHandle: SavedStateHandle): SubscriptionNavArgs =
        SubscriptionNavArgs(
            subscriptionSourceNavType.get(savedStateHandle, "source")
                ?: throw RuntimeException("'source' argument is mandatory, but was not present!"),
        )

    /**
     * The source is serialized by the nav type's serializer and then passed through
     * encodeForRoute, so characters that are special in a route cannot break the single {source}
     * segment.
     */
    fun buildRoute(
        source: SubscriptionSource,
    ): NavDirection = Direction(
        buildString {
            append(routePattern)
            append("/")
            append(encodeForRoute(subscriptionSourceNavType.serializer.serialize(source)))
        }
    )

    /**
     * Both invoke overloads delegate to buildRoute, so there is one place that formats the path.
     */
    override fun invoke(navArgs: SubscriptionNavArgs): NavDirection = buildRoute(navArgs.source)

    operator fun invoke(source: SubscriptionSource): NavDirection = buildRoute(source)

    @Composable
    override fun DestinationScope<SubscriptionNavArgs>.Content() {
        val scope = this
        // This navigator delivers a SubscriptionResult to the previous back-stack entry. The
        // settings, SelriVik and similar-category destinations receive it through resultRecipient
        // keyed on this destination's class.
        val resultNavigator = resultBackNavigator(
            scope.destination,
            SubscriptionResult::class.java,
            scope.navController,
            scope.navBackStackEntry,
        )

        SubscriptionScreen(
            resultNavigator,
        )
    }
}
