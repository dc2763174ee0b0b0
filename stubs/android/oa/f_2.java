/*
 * Stand-in for an ad SDK's runnable that dispatches one event from the main thread, under its obfuscated
 * name, as app/animation/AdEventTracker builds it (the SDK is not served). It sends nothing.
 */
package oa;

public final class f_2 implements Runnable {
    public f_2(Object tracker, za.a_2 event, k_2.Config config) {
    }

    @Override
    public void run() {
    }
}
