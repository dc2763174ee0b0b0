// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package navspec

typealias ScreenStyle = com.ramcosta.composedestinations.spec.DestinationStyle
typealias NavDirection = com.ramcosta.composedestinations.spec.Direction
