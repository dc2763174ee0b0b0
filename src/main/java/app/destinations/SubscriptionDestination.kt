package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import navresult.resultBackNavigator
import navscope.DestinationScope
import navspec.NavDirection
import navspec.ScreenStyle
import routes.encodeForRoute
import sourcenav.subscriptionSourceNavType
import subscription.SubscriptionNavArgs
import subscription.SubscriptionResult
import subscription.SubscriptionScreen
import subscription.SubscriptionSource

object SubscriptionDestination : Destination<SubscriptionNavArgs> {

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
     * Stored once at initialisation, while the other destinations compute their style in a getter.
     */
    override val style: ScreenStyle = ScreenStyle.Default

    override fun parseArgs(args: Bundle?): SubscriptionNavArgs =
        SubscriptionNavArgs(
            subscriptionSourceNavType.get(args, "source")
                ?: throw RuntimeException("'source' argument is mandatory, but was not present!"),
        )

    /**
     * Builds "subscription_screen/<source>". The result must match the {source} placeholder in
     * route.
     */
    fun buildRoute(
        source: SubscriptionSource,
    ): NavDirection = androidx.lifecycle.h_2.b(
        buildString {
            append(routePattern)
            append("/")
            // Serialized by the same nav type that parseArgs reads with, then encoded, so the
            // value stays a single path segment and parses back.
            append(encodeForRoute(subscriptionSourceNavType.serializer.serialize(source)))
        }
    )

    override fun prepare() {}

    @Composable
    override fun Content(scope: DestinationScope<SubscriptionNavArgs>) {
        // Built from this destination and its back stack entry, so SubscriptionScreen can send a
        // SubscriptionResult back to the screen that opened it.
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
