/*
 * Declares the similar-category destination. It has three required path arguments (collectionId,
 * title, isProCategory) and two optional query arguments (cursor, processingResultId). argsFrom
 * reads them back into SimilarCategoryNavArgs, and invoke writes them into a Direction in the same
 * order as route. Its screen also listens for SubscriptionResult.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.spec.Direction
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import navresult.resultRecipient
import navscope.DestinationScope
import navspec.ScreenStyle
import navtypes.booleanArgType
import navtypes.longArgType
import navtypes.stringArgType
import app.similar.presentation.SimilarCategoryScreen
import similarcategoryargs.SimilarCategoryNavArgs
import subscription.SubscriptionResult
import transitions.ScreenTransitions

object SimilarCategoryDestination : Destination<SimilarCategoryNavArgs> {
    /**
     * The path placeholders must all be present for a match, while the query parameters after "?"
     * may be left out.
     */
    override val route: String
        get() = "similar_category_screen/{collectionId}/{title}/{isProCategory}?cursor={cursor}&processingResultId={processingResultId}"

    override val baseRoute: String
        get() = "similar_category_screen"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("collectionId") {
                type = longArgType
            },
            navArgument("title") {
                type = stringArgType
            },
            navArgument("isProCategory") {
                type = booleanArgType
            },
            navArgument("cursor") {
                type = stringArgType
                // cursor may be null but declares no default, unlike processingResultId below.
                nullable = true
            },
            navArgument("processingResultId") {
                type = stringArgType
                nullable = true
                defaultValue = null
            },
        )

    override val style: ScreenStyle
        get() = ScreenTransitions

    /**
     * The first three values are mandatory and throw a RuntimeException naming the missing key.
     * cursor and processingResultId simply come back null when absent.
     */
    override fun argsFrom(args: Bundle?): SimilarCategoryNavArgs =
        SimilarCategoryNavArgs(
            longArgType.get(args, "collectionId")
                ?: throw RuntimeException("'collectionId' argument is mandatory, but was not present!"),
            stringArgType.get(args, "title")
                ?: throw RuntimeException("'title' argument is mandatory, but was not present!"),
            booleanArgType.get(args, "isProCategory")
                ?: throw RuntimeException("'isProCategory' argument is mandatory, but was not present!"),
            stringArgType.get(args, "cursor"),
            stringArgType.get(args, "processingResultId"),
        )

    /** The same keys as [argsFrom] of a bundle, as the category screen's arguments (its view model reads them so). */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SimilarCategoryNavArgs =
        CategoryScreenDestination.argsFrom(savedStateHandle).run {
            // The positional order here must stay in step with the SimilarCategoryNavArgs
            // constructor, as with the bundle overload.
            SimilarCategoryNavArgs(collectionId, title, isProCategory, cursor, processingResultId)
        }

    /**
     * For example, collectionId 42 and isProCategory false give
     * "similar_category_screen/42/<serialized title>/false". That is followed by both query
     * parameters, which are written even when null, in whatever form serializeValue produces.
     */
    override fun invoke(navArgs: SimilarCategoryNavArgs): Direction = with(navArgs) {
        Direction(
            "similar_category_screen/$collectionId/${stringArgType.serializeValue("title", title)}/$isProCategory" +
                "?cursor=${stringArgType.serializeValue("cursor", cursor)}" +
                "&processingResultId=${stringArgType.serializeValue("processingResultId", processingResultId)}"
        )
    }

    @Composable
    override fun DestinationScope<SimilarCategoryNavArgs>.Content() {
        val scope = this
        // The recipient is tied to this back-stack entry, so a SubscriptionResult sent back from
        // SubscriptionDestination is delivered to SimilarCategoryScreen.
        val subscriptionResultRecipient = resultRecipient(
            scope.navBackStackEntry,
            SubscriptionDestination::class.java,
            SubscriptionResult::class.java,
        )

        SimilarCategoryScreen(
            navigator = scope.navigator,
            subscriptionResultRecipient = subscriptionResultRecipient,
        )
    }
}
