/*
 * Hilt-injected activity showing a full-screen message that the app lacks required resources. Its
 * Compose content is a dark gray box holding a centered, rounded gray card with a title, the
 * message and a row of two buttons. The buttons take BreakdownOpenAction and BreakdownCloseAction,
 * each built with this activity, as their click handlers, and their labels come from string
 * resources while the title and message are literal text.
 */
package revive.app

import analytics.Analytics
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(ComponentActivity::class)
class BreakdownActivity : Hilt_BreakdownActivity() {

	companion object {
		const val NO_FLAGS = 0
	}

	@Inject
	lateinit var analytics: Analytics

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContent {
			// Full-screen container
			Box(Modifier.fillMaxSize().background(Color.DarkGray)) {
				// Centered card with the message
				// The same 16 padding sits inside and outside the card background and forms the
				// gap below the title.
				val padding = 16.dp
				val textColor = Color.LightGray
				// Modifier order matters: the first padding keeps the card off the screen edges,
				// the background is drawn inside it, and the second padding keeps the text off the
				// card's edge; RoundedCornerShape(24) is a percentage of the shorter side.
				Column(
					Modifier.align(Alignment.Center).padding(padding)
						.background(Color.Gray, RoundedCornerShape(24)).padding(padding),
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					Text("Breakdown", style = TextStyle(color = textColor, fontSize = 18.sp))
					Spacer(Modifier.height(padding))
					Text(
						"App doesn't have all required resources. Try to reinstall app or update it in the Play Market.",
						style = TextStyle(color = textColor, fontSize = 14.sp)
					)
					// The larger 32 dp gap sets the buttons apart from the message.
					Spacer(Modifier.height(32.dp))

					// Button row
					Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
						// Button's first parameter is onClick, so each action object acts as the
						// click handler.
						Button(BreakdownOpenAction(this@BreakdownActivity)) { Text(stringResource(R.string.breakdown_open_store)) }
						Button(BreakdownCloseAction(this@BreakdownActivity)) { Text(stringResource(R.string.text_close)) }
					}
				}
			}
		}
	}
}
