// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package navresult

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec

@Composable
fun <D : DestinationSpec<*>, R> resultRecipient(
    navBackStackEntry: NavBackStackEntry,
    originType: Class<D>,
    resultType: Class<R>,
): ResultRecipient<D, R> = com.ramcosta.composedestinations.result.resultRecipient(navBackStackEntry, originType, resultType)

@Composable
fun <R> resultBackNavigator(
    destination: DestinationSpec<*>,
    resultType: Class<R>,
    navController: NavController,
    navBackStackEntry: NavBackStackEntry,
): ResultBackNavigator<R> =
    com.ramcosta.composedestinations.result.resultBackNavigator(destination, resultType, navController, navBackStackEntry)
