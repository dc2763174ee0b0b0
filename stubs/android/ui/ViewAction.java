// Stand-in for a library's deferred view action that app/support/CallbackRunnable runs; it does nothing.
package ui;

import android.view.View;

public class ViewAction {
    public static void perform(ViewAction action, View view) {
    }
}
