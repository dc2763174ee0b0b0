// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package app.navigation

typealias Navigator = com.ramcosta.composedestinations.navigation.DestinationsNavigator
