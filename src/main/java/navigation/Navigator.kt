// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package navigation

typealias Navigator = com.ramcosta.composedestinations.navigation.DestinationsNavigator
typealias NavGraphDefinition = com.ramcosta.composedestinations.spec.NavGraphSpec
typealias Route = com.ramcosta.composedestinations.spec.Route
