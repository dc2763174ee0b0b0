package baseui

import androidx.activity.ComponentActivity

/**
 * The base of the app's activities that show no screen of their own.
 */
abstract class BaseActivity : ComponentActivity()
