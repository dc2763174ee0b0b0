// Stand-in for ExoPlayer's NetworkTypeObserver as app/support reads it: the network type under its lock.
package media;

public class NetworkMonitor {
    public final Object lock = new Object();
    public int networkType;

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
