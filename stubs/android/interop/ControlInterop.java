// Stand-in for CameraX's Camera2 interop camera control as app/support calls it: it keeps the completer.
package interop;

import concurrent.FutureAdapter;

public class ControlInterop {
    public FutureAdapter.Completer completer;

    public void attachCompleter(FutureAdapter.Completer completer) {
        this.completer = completer;
    }
}
