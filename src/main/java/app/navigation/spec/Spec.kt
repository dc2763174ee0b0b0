// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package app.navigation.spec

typealias DestinationStyle = com.ramcosta.composedestinations.spec.DestinationStyle
typealias Direction = com.ramcosta.composedestinations.spec.Direction
typealias RouteDirection = com.ramcosta.composedestinations.spec.Direction
typealias DirectionDestinationSpec = com.ramcosta.composedestinations.spec.DirectionDestinationSpec
