package snackbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun rememberSnackbarState(): SnackbarState = remember { SnackbarState() }

@Composable
fun SnackbarStateHost(state: SnackbarState, modifier: Modifier = Modifier) = Snackbars.Host(state, modifier)

@Composable
fun SnackbarHost(state: SnackbarState, modifier: Modifier = Modifier) = Snackbars.Host(state, modifier)
