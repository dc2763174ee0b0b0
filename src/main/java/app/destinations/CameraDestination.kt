/*
 * Defines the camera destination, which takes no arguments, so its fixed route also serves as its
 * own Direction. Content renders the Camera screen with a back navigator typed to Uri, so the
 * screen can send a Uri back to whichever destination opened it.
 */
package app.destinations

import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import app.camera.Camera
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object CameraDestination : Destination<Unit>, DirectionDestinationSpec {
    override val route: String = "camera"
    override val baseRoute: String = "camera"
    override val arguments: List<NamedNavArgument> = emptyList()

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val cameraResult = resultBackNavigator<Uri>()
        Camera(
            cameraResult,
        )
    }

    override val style: DestinationStyle = DestinationStyle.Default

    /**
     * With no arguments to read, any bundle, including null, yields Unit.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

}
