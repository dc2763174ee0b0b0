package navspec

import android.os.Bundle
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

/** A compose-destinations destination whose arguments are read with [parseArgs]. */
interface ComposableDestination<T> : DestinationSpec<T> {
    fun parseArgs(args: Bundle?): T
}

/** A destination without arguments, reached by its fixed route; nothing calls its [prepare] hook. */
interface NavigableDestination : DirectionDestinationSpec {
    fun prepare()
}
