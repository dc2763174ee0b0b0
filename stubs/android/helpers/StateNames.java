// Stand-in for the names of CameraX's capture session states (numbered from 1), as app/support prints them.
package helpers;

public final class StateNames {
    private static final String[] NAMES = {"UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED",
            "RELEASING", "RELEASED"};

    public static String nameOf(int state) {
        return state >= 1 && state <= NAMES.length ? NAMES[state - 1] : "null";
    }
}
