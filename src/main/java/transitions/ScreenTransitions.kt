// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
package transitions

typealias ScreenTransitions = app.navigation.style.ScreenTransitionStyle
