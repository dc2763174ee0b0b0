/*
 * Maps the category screen to a route that carries a collection id, title and pro flag in the path
 * and an optional cursor and processing result id in the query. Routes are built by toRoute, which
 * both invoke overloads call. The two argsFrom overloads read the values back from a Bundle or a
 * SavedStateHandle. The placeholder names in route, the keys in arguments and the keys read in
 * argsFrom are the same strings, so renaming one means renaming all three.
 */
package app.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.navtype.BooleanNavType
import app.navigation.navtype.LongNavType
import app.navigation.navtype.StringNavType
import app.navigation.spec.DestinationStyle
import app.navigation.spec.Direction
import app.navigation.style.ScreenTransitionStyle
import com.ramcosta.composedestinations.scope.DestinationScope

object CategoryScreenDestination : Destination<app.category.screen.CategoryScreenArgs> {
    override val baseRoute: String = "category_screen"
    /**
     * The first three placeholders sit in the path and the last two in the query string; argsFrom
     * throws when a path value is missing but passes cursor and processingResultId through as
     * null.
     */
    override val route: String =
        "category_screen/{collectionId}/{title}/{isProCategory}?cursor={cursor}&processingResultId={processingResultId}"

    override val style: DestinationStyle = ScreenTransitionStyle

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("collectionId") {
                type = LongNavType
            },
            navArgument("title") {
                type = StringNavType
            },
            navArgument("isProCategory") {
                type = BooleanNavType
            },
            navArgument("cursor") {
                type = StringNavType
                nullable = true
            },
            navArgument("processingResultId") {
                type = StringNavType
                nullable = true
                defaultValue = null
            }
        )

    /**
     * Each mandatory key that yields null throws a RuntimeException naming that key, while the two
     * optional keys simply stay null.
     */
    override fun argsFrom(bundle: Bundle?): app.category.screen.CategoryScreenArgs {
        return app.category.screen.CategoryScreenArgs(
            collectionId = LongNavType.get(bundle, "collectionId") ?: throw RuntimeException("'collectionId' argument is mandatory, but was not present!") ,
            title = StringNavType.get(bundle, "title") ?: throw RuntimeException("'title' argument is mandatory, but was not present!") ,
            isProCategory = BooleanNavType.get(bundle, "isProCategory") ?: throw RuntimeException("'isProCategory' argument is mandatory, but was not present!") ,
            cursor = StringNavType.get(bundle, "cursor") ,
            processingResultId = StringNavType.get(bundle, "processingResultId")
        )
    }

    @Composable
    override fun DestinationScope<app.category.screen.CategoryScreenArgs>.Content() {
        app.category.screen.CategoryScreen(destinationsNavigator)
    }

    /**
     * Reads the same keys from a SavedStateHandle; collectionId and isProCategory are fetched
     * untyped and safe-cast, so a stored value of any other type, such as an Int id, counts as
     * absent and throws.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): app.category.screen.CategoryScreenArgs {
        return app.category.screen.CategoryScreenArgs(
            collectionId = savedStateHandle.get<Any?>("collectionId") as? Long ?: throw RuntimeException("'collectionId' argument is mandatory, but was not present!") ,
            title = savedStateHandle.get<String?>("title")  ?: throw RuntimeException("'title' argument is mandatory, but was not present!") ,
            isProCategory = savedStateHandle.get<Any?>("isProCategory") as? Boolean ?: throw RuntimeException("'isProCategory' argument is mandatory, but was not present!") ,
            cursor = savedStateHandle.get<String?>("cursor") ,
            processingResultId =
        savedStateHandle.get<String?>("processingResultId")
        )
    }

    /**
     * Converts instance of `CategoryScreenArgs` into [Direction] instance
     * that contains values of dynamic arguments.
     */
    fun toRoute(args: app.category.screen.CategoryScreenArgs): Direction {
        // collectionId and isProCategory are interpolated with toString, while the three strings
        // go through StringNavType.serializeValue; for example invoke(5L, "Cats", true) gives
        // "category_screen/5/", then the serialized title, then "/true?cursor=" and the serialized
        // cursor.
        return  with(args) {
            com.ramcosta.composedestinations.spec.Direction("category_screen/${collectionId}/${StringNavType.serializeValue("title", title)}/${isProCategory}?cursor=${StringNavType.serializeValue("cursor", cursor)}&processingResultId=${StringNavType.serializeValue("processingResultId", processingResultId)}")
        }
    }

    override fun invoke(navArgs: app.category.screen.CategoryScreenArgs): Direction = toRoute(navArgs)

    /**
     * Defaults cursor and processingResultId to null, so callers holding only the three mandatory
     * values can write CategoryScreenDestination(id, title, isPro).
     */
    operator fun invoke(
        collectionId: Long,
        title: String,
        isProCategory: Boolean,
        cursor: String? = null,
        processingResultId: String? = null,
    ): Direction = toRoute(app.category.screen.CategoryScreenArgs(collectionId, title, isProCategory, cursor, processingResultId))

    /** The names the category screens give [argsFrom]. */
    fun getArgsFrom(savedStateHandle: SavedStateHandle) = argsFrom(savedStateHandle)

    /**
     * A further alias that returns the same SavedStateHandle parse as argsFrom and getArgsFrom.
     */
    fun getArguments(savedStateHandle: SavedStateHandle) = argsFrom(savedStateHandle)
}
