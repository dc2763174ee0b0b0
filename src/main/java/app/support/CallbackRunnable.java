/*
 * Defers one of many unrelated callbacks until the Runnable is executed. The constructor records a
 * kind code, a target and one argument, and run() later switches on that code, casts target and
 * argument to the types that kind expects and makes the call. Nothing is checked at construction,
 * so a kind that does not match its target and argument only fails, with a ClassCastException,
 * when run() executes. Any kind above 21 falls to the default branch, which treats the pair as a
 * FirebaseMessaging instance and a TaskCompletionSource.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Bundle;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Logger;
import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.Violation;

import com.appboy.Appboy;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import core.ImageCapturer$JobCallback;
import core.ImageCapturer$SaveListener;

// Runs one of several deferred callbacks, chosen by kind, on a target with one argument.
public final class CallbackRunnable implements Runnable
{

    /**
     * Values are stored exactly as passed; the kind must agree with the casts made by the matching
     * case in run().
     */
    public CallbackRunnable(int kind, Object target, Object arg)
    {
        this.opcode = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixed at construction, so one instance always performs the same call, and running it twice
     * repeats that call with the same target and argument.
     */
    public final int opcode;
    public final Object target, arg;

    @Override
    public final void run()
    {
        // The kind alone decides how target and arg are typed; for example kind 6 expects a
        // Consumer and a Surface, while kind 7 expects a SurfaceViewPreview and a SurfaceRequest.
        switch (opcode)
        {
            case 0:
                impl.CaptureCallback captureCallback = (impl.CaptureCallback) target;
            {
                // Only relays the stored capture result to the callback; run() does not inspect
                // it.
                captureCallback.onCaptureCompleted(((impl.CaptureResult) arg));
            }
            break;
            case 1:
                impl.SessionSetup.ErrorListener errorListener = ((impl.SessionSetup.ErrorListener) (target));
                errorListener.onError();
                break;
            case 2:
                compat.CaptureSessionCompat.StateCallbackWrapper stateCallbackWrapper =
                        (compat.CaptureSessionCompat.StateCallbackWrapper) target;
                CameraCaptureSession session = (CameraCaptureSession) arg;
                // Goes through the wrapper's wrappedCallback field, so onActive reaches the
                // callback the wrapper holds, with the session stored as arg.
                stateCallbackWrapper.wrappedCallback.onActive(session);
                break;
            case 3:
                interop.ControlInterop controlInterop = (interop.ControlInterop) target;
                controlInterop.attachCompleter(((concurrent.FutureAdapter.Completer) arg));
                break;
            case 4:
                core.ImageCapturer imageCapturer = (core.ImageCapturer) target;
                core.ImageCapturer.PictureRequest pictureRequest = (core.ImageCapturer.PictureRequest) arg;
                core.ImageCapturer.CaptureDefaults captureDefaults = core.ImageCapturer.CAPTURE_DEFAULTS;
                // Fails the pending picture request with error code 4 and a message that names the
                // capturer; the request must be the save-listener type for the cast below to reach
                // its callback.
                ImageCaptureException captureException = new ImageCaptureException(4,
                        "Not bound to a valid Camera [" + imageCapturer + "]", null);
                ((ImageCapturer$SaveListener) pictureRequest).val$e.onError(captureException);
                break;
            case 5:
                core.CaptureJob.Callback jobCallback = ((core.CaptureJob) target).callback;
                // Completes the job callback with a freshly built outcome; the job's callback must
                // be the job-callback type for the cast on the next line to succeed.
                core.ImageCapturer.CaptureOutcome outcome = new core.ImageCapturer.CaptureOutcome();
                ((ImageCapturer$JobCallback) jobCallback).val$a.set(outcome);
                break;
            case 6:
                Consumer resultConsumer = ((Consumer) target);
                Surface surface = (Surface) arg;
                // Hands the surface to the consumer wrapped with result code 3, where
                // TaskRunnable's opcode 8 sends the same pairing with code 4.
                resultConsumer.accept(new core.SurfaceResult(3, surface));
                break;
            case 7:
                cameraview.SurfaceViewPreview surfacePreview = (cameraview.SurfaceViewPreview) target;
                core.SurfaceRequest surfaceRequest = (core.SurfaceRequest) arg;
                cameraview.SurfaceViewPreview.SurfaceCallback surfaceCallback = surfacePreview.surfaceCallback;
                // Any earlier pending request is cancelled before the new request and its size are
                // stored, because the callback keeps only one request in its fields.
                surfaceCallback.cancelPendingRequest();
                surfaceCallback.surfaceRequest = surfaceRequest;
                Size resolution = surfaceRequest.resolution;
                surfaceCallback.targetSize = resolution;
                // Marks the new request as not yet completed before tryToComplete is attempted.
                surfaceCallback.completed = false;
                // When the current surface cannot satisfy the request, the holder is fixed to the
                // requested size, e.g. 1920x1080, so the next surface is created at that
                // resolution, as the log line states.
                if (!surfaceCallback.tryToComplete()) {
                    Logger.d("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceCallback.this$0.surfaceView.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                }
                break;
            case 8:
                strictmode.StrictModePolicies.Policy policy = (strictmode.StrictModePolicies.Policy) target;
                Violation violation = (Violation) arg;
                strictmode.StrictModePolicies.Policy defaultPolicy = strictmode.StrictModePolicies.defaultPolicy;
                Intrinsics.checkNotNullParameter(policy, "$policy");
                Intrinsics.checkNotNullParameter(violation, "$violation");
                policy.getClass();
                throw null;
            case 9:
                ((layers.LayerHost) target).getClass();
                new ArrayList<>(0);
                throw null;
            case 10:
                Appboy.I((Appboy) target, (Activity) arg);
                break;
            case 11:
                Appboy.z((Appboy) target, (bo.app.u1_2) arg);
                break;
            case 12:
                Appboy.t((Appboy) target, (Intent) arg);
                break;
            case 13:
                com.applovin.exoplayer2.b.g.a_2.j((com.applovin.exoplayer2.b.g.a_2) target, (Exception) arg);
                break;
            case 14:
                com.applovin.exoplayer2.m.n_2.a_2.d((com.applovin.exoplayer2.m.n_2.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) arg);
                break;
            case 15:
                ContentCardsFragment contentCardsFragment = (ContentCardsFragment) target;
                Bundle bundle = (Bundle) arg;
            {
                contentCardsFragment.onViewStateRestored(bundle);
            }
            break;
            case 16:
                ui.ViewAction.perform((ui.ViewAction) target, (View) arg);
                break;
            case 17:
                com.google.android.exoplayer2.audio.b_2.a_2 audioDispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) target;
                decoder.DecoderStats decoderStats = (decoder.DecoderStats) arg;
                com.google.android.exoplayer2.audio.b_2 audioListener = audioDispatcher.b;
                int sdkVersion = Util.SDK_INT;
                audioListener.A(decoderStats);
                break;
            case 18:
                Objects.requireNonNull(target);
                throw null;
            case 19:
                media.NetworkMonitor networkMonitor = (media.NetworkMonitor) target;
                media.NetworkMonitor.Listener networkListener = (media.NetworkMonitor.Listener) arg;
                int networkType;
                // The type is read under the monitor's lock, but the listener is called after the
                // lock is released, so the listener's own code never runs while holding it.
                synchronized (networkMonitor.lock) {
                    networkType = networkMonitor.networkType;
                }
                networkListener.onNetworkTypeChanged(networkType);
                break;
            case 20:
                video.VideoListener.Dispatcher videoDispatcher = (video.VideoListener.Dispatcher) target;
                video.VideoSize videoSize = (video.VideoSize) arg;
                // The listener is read from the dispatcher when run() executes, not when the
                // runnable was built.
                video.VideoListener videoListener = videoDispatcher.listener;
                int sdkVersion2 = Util.SDK_INT;
                videoListener.onVideoSizeChanged(videoSize);
                break;
            case 21:
                components.LazySet lazySet = ((components.LazySet) target);
                Provider provider = ((Provider) arg);
                // Locking the set makes the null check and the add one step: while values is still
                // null the provider is queued in providers, and once values exists the provider is
                // resolved at once with get() and its result stored.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.providers.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                break;
            default:
                // The TaskCompletionSource completes only later, when the token task succeeds or
                // fails, so run() returns before the caller's task has a result.
                TaskCompletionSource tokenSource = (TaskCompletionSource) arg;
                ((FirebaseMessaging) target).getToken().addOnSuccessListener(tokenSource::setResult)
                        .addOnFailureListener(tokenSource::setException);
        }
    }
}
