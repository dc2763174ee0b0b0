// Hands on to compose-destinations 1.10.2: the nav host engine's type, and a destination's route type (its style).
package navigation

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.NavHostEngine

typealias EngineType = NavHostEngine.Type

val DestinationSpec<*>.routeType: DestinationStyle get() = style
