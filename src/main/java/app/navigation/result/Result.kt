// Hands on to compose-destinations 1.10.2, the runtime that the written-out destinations fit.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.navigation.result

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.spec.DestinationSpec

@Composable
fun <D : DestinationSpec<*>, R> resultRecipient(
    navBackStackEntry: NavBackStackEntry,
    originType: Class<D>,
    resultType: Class<R>,
): ResultRecipient<D, R> = com.ramcosta.composedestinations.result.resultRecipient(navBackStackEntry, originType, resultType)
