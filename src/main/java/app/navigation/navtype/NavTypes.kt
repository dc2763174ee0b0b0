// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package app.navigation.navtype

typealias BooleanNavType = com.ramcosta.composedestinations.navargs.primitives.DestinationsBooleanNavType
typealias StringNavType = com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
typealias LongNavType = com.ramcosta.composedestinations.navargs.primitives.DestinationsLongNavType
