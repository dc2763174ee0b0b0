// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package routes

fun encodeForRoute(arg: String): String = com.ramcosta.composedestinations.navargs.utils.encodeForRoute(arg)
