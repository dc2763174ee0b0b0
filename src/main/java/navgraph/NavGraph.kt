// Hands on to compose-destinations 1.10.2: the graph spec, and a destination's style as its route type.
package navgraph

typealias NavGraph = com.ramcosta.composedestinations.spec.NavGraphSpec
typealias RouteType = com.ramcosta.composedestinations.spec.DestinationStyle
