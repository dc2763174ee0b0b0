// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package navtypes

import com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType

val stringArgType = DestinationsStringNavType
val longArgType = DestinationsLongNavType
val booleanArgType = DestinationsBooleanNavType
