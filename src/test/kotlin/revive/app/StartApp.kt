package revive.app

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: starts the backend stand-in, serves the Remote Config values of stubs/server/remote_config.json, puts a photo on the device, launches MainActivity through the real
 * application on a connected network, lets the screen settle and writes target/screen.png and
 * target/screen.txt (the visible texts). Then it takes the steps in -Dsteps, separated by ";": a
 * visible text or content description to tap, `field=text` to type, `back`, `allow` (the system's
 * permission dialog), `submit` (the keyboard's action key) or `open:<link>` (a link opened from outside); after step N it
 * writes target/screen-N.png and .txt. Not part of the test run: surefire runs it only when named
 * with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val app = AppDriver(onboarded = false, remoteConfig = true)

    @Test
    fun start() {
        app.putPhoto(grant = false)
        app.settle(3_000)
        app.capture("screen")
        System.getProperty("steps").orEmpty().split(";").filter { it.isNotBlank() }.forEachIndexed { i, step ->
            when {
                step == "back" -> app.back()
                step == "allow" -> app.allow()
                step == "submit" -> app.submit()
                step.startsWith("open:") -> app.open(step.removePrefix("open:"))
                "=" in step -> app.type(step.substringBefore("="), step.substringAfter("="))
                else -> app.tap(step)
            }
            app.settle(2_000)
            app.capture("screen-${i + 1}")
        }
    }
}
