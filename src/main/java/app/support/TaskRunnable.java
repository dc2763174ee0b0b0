/*
 * Defers one of many unrelated actions until the Runnable is executed. The constructor stores an
 * opcode, a target and one argument, and run() switches on the opcode, casts both to the types
 * that case expects and performs the work. Most cases forward to a listener or callback, while
 * others change state held by the target, such as callback sets, surface fields or a closed flag,
 * and some of them take a lock first. Opcodes above 26 fall to the default branch, which sends a
 * pending event through an EventTransport.
 */
package app.support;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.camera.core.Logger;
import androidx.core.util.Consumer;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.appboy.Appboy;
import com.appboy.events.IEventSubscriber;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.util.Util;
import drm.DefaultDrmSessionManager;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import cameraview.PreviewPanel$SurfaceProviderImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

// Runs one of several deferred actions, chosen by opcode, on a target with one argument.
public final class TaskRunnable implements Runnable {

    public TaskRunnable(int opcode, Object target, Object arg) {
        this.opcode = opcode;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fixed at construction; the opcode must agree with the types cast in run(), or execution
     * fails with a ClassCastException.
     */
    public final int opcode;
    public final Object target, arg;

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                CameraControls s = (CameraControls) target;
                impl.CaptureCallback ca = (impl.CaptureCallback) arg;
                CameraControls.CaptureCallbackSet flightRecorder = s.captureCallbackSet;
                // The callback and its executor entry are removed together so that the two
                // collections stay matched.
                flightRecorder.callbacks.remove(ca);
                flightRecorder.callbackExecutors.remove(ca);
                break;
            case 1:
                CameraControls.ResultCallback t = (CameraControls.ResultCallback) target;
                TotalCaptureResult result = (TotalCaptureResult) arg;
                // Listeners that return true are gathered first and removed after the loop,
                // because removing them from the HashSet while iterating it would throw
                // ConcurrentModificationException.
                HashSet<CameraControls.ResultListener> finished = new HashSet<>();
                for (CameraControls.ResultListener cancellable
                        : (HashSet<CameraControls.ResultListener>) t.resultListeners) {
                    if (cancellable.onCaptureResult(result)) {
                        finished.add(cancellable);
                    }
                }
                if (!finished.isEmpty()) {
                    t.resultListeners.removeAll(finished);
                }
                break;
            case 2:
                SessionHolder holder = (SessionHolder) target;
                SessionEvent ciListener = (SessionEvent) arg;
                holder.listener.onEvent(ciListener);
                break;
            case 3:
                compat.CaptureSessionCompat.StateCallbackWrapper f =
                        (compat.CaptureSessionCompat.StateCallbackWrapper) target;
                CameraCaptureSession session = (CameraCaptureSession) arg;
                // Reports the configuration failure straight to the wrapped session callback.
                f.wrappedCallback.onConfigureFailed(session);
                break;
            case 4:
                compat.CameraManagerWrapper.AvailabilityCallbackWrapper b0 =
                        (compat.CameraManagerWrapper.AvailabilityCallbackWrapper) target;
                String cameraId = (String) arg;
                b0.wrappedCallback.onCameraUnavailable(cameraId);
                break;
            case 5:
                core.ImageProcessor p = (core.ImageProcessor) target;
                core.ImageFrame s1 = (core.ImageFrame) arg;
                Size size1 = new Size(s1.getWidth(), s1.getHeight());
                // Takes the first key of the capture info's tags as the bundle key, along with the
                // Integer stored under it; an empty tag set makes next() throw
                // NoSuchElementException.
                String rotationDegrees1 = (String) p.captureInfo.tags().keys().iterator().next();
                int rotationDegrees2 = ((Integer) p.captureInfo.tags().get(rotationDegrees1)).intValue();
                core.SizedImage image = new core.SizedImage(s1, size1, p.captureInfo);
                // Clearing captureInfo after wrapping the frame ties each stored capture info to a
                // single frame.
                p.captureInfo = null;
                core.ImageBundle bundle = new core.ImageBundle(Collections.singletonList(rotationDegrees2), rotationDegrees1);
                bundle.add(image);
                // The bundle holds only the one image built above when it is delivered.
                p.output.deliver(bundle);
                break;
            case 6:
                jpeg.JpegConverter k = (jpeg.JpegConverter) target;
                core.ImageProcessor p2 = (core.ImageProcessor) arg;
                core.ImageCapturer.CaptureDefaults tag2 = core.ImageCapturer.CAPTURE_DEFAULTS;
                // On API levels below 26 this case does nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    synchronized (k.lock) {
                        // closed is set only once, so a repeated call is ignored; while
                        // conversions are running (processingCount not zero) or no writer exists,
                        // the writer is left open here and only a log line is written.
                        if (!k.closed) {
                            k.closed = true;
                            if (k.processingCount != 0 || k.writer == null) {
                                Logger.d("YuvToJpegProcessor", "close() called while processing. Will close after completion.");
                            } else {
                                Logger.d("YuvToJpegProcessor", "No processing in progress. Closing immediately.");
                                k.writer.close();
                            }
                        }
                    }
                    // The listener is cleared before the source is closed; a null source is
                    // skipped entirely.
                    core.ImageSource k0 = p2.imageReader;
                    if (k0 != null) {
                        k0.clearListener();
                        p2.imageReader.close();
                    }
                    break;
                } else {
                    break;
                }
            case 7:
                core.PreviewUseCase.SurfaceProvider t0 = (core.PreviewUseCase.SurfaceProvider) target;
                core.SurfaceRequest request = (core.SurfaceRequest) arg;
                core.PreviewUseCase.PreviewDefaults previewDefaults = core.PreviewUseCase.PREVIEW_DEFAULTS;
                t0.onSurfaceRequested(request);
                break;
            case 8:
                Consumer resultConsumer = (Consumer) target;
                Surface surface = (Surface) arg;
                // Same Surface-to-consumer pairing as CallbackRunnable's kind 6, but with result
                // code 4 instead of 3.
                resultConsumer.accept(new core.SurfaceResult(4, surface));
                break;
            case 9:
                impl.DataObservable observable = (impl.DataObservable) target;
                impl.DataObservable.Observer udpDataSource = (impl.DataObservable.Observer) arg;
                observable.source.remove(udpDataSource);
                break;
            case 10:
                PreviewPanel$SurfaceProviderImpl provider = (PreviewPanel$SurfaceProviderImpl) target;
                core.SurfaceRequest request1 = (core.SurfaceRequest) arg;
                // Forwards the request to the listener held by the enclosing panel instance.
                provider.this$0.surfaceListener.onRequest(request1);
                break;
            case 11:
                String str = (String) target;
                Violation violation = (Violation) arg;
                strictmode.StrictModePolicies.Policy policy = strictmode.StrictModePolicies.defaultPolicy;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // Logs the violation with the string target as its location and then rethrows it,
                // so the violation propagates out of run() on whichever thread executes it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + str, violation);
                throw violation;
            case 12:
                ProfileInstallerInitializer pii = (ProfileInstallerInitializer) target;
                Context context = (Context) arg;
                pii.getClass();
                Looper looper = Looper.getMainLooper();
                // Handler.createAsync exists only from API 28; older versions get an ordinary
                // handler on the main looper.
                Handler mainThreadHandler = Build.VERSION.SDK_INT >= 28
                        ? Handler.createAsync(looper)
                        : new Handler(looper);
                // The profile write is posted to the main looper rather than run on the current
                // thread.
                Runnable runnable = () -> ProfileInstaller.writeProfile(context);
                // Waits 5000 ms plus a random delay below 1000 ms.
                mainThreadHandler.postDelayed(runnable, 5000 + new Random().nextInt(Math.max(1000, 1)));
                break;
            case 13:
                bo.app.b1_2.a((IEventSubscriber) target, arg);
                break;
            case 14:
                Appboy.D((Appboy) target, (Activity) arg);
                break;
            case 15:
                com.applovin.exoplayer2.b.g.a_2.h((com.applovin.exoplayer2.b.g.a_2) target,
                        (com.applovin.exoplayer2.c.e_2) arg);
                break;
            case 16:
                com.applovin.exoplayer2.d.g.a_2 onResume = (com.applovin.exoplayer2.d.g.a_2) target;
                com.applovin.exoplayer2.d.g fragmentResultListener = (com.applovin.exoplayer2.d.g) arg;
                com.applovin.exoplayer2.d.g.a_2.e(onResume, fragmentResultListener);
                break;
            case 17:
                com.applovin.exoplayer2.m.n_2.a_2.f((com.applovin.exoplayer2.m.n_2.a_2) target, (String) arg);
                break;
            case 18:
                JobInfoSchedulerService schedulerService = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) arg;
                // Reports the job finished, with false asking the scheduler not to reschedule it.
                schedulerService.jobFinished(params, false);
                break;
            case 19:
                com.google.android.exoplayer2.m_2 player = (com.google.android.exoplayer2.m_2) target;
                com.google.android.exoplayer2.x_2 message = (com.google.android.exoplayer2.x_2) arg;
                player.getClass();
                try {
                    synchronized (message) {
                    }
                    try {
                        message.a.h(message.d, message.e);
                    } finally {
                        message.b(true);
                    }
                    break;
                } catch (ExoPlaybackException playbackException) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                    throw new RuntimeException(playbackException);
                }
            case 20:
                com.google.android.exoplayer2.audio.b_2.a_2 dispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) target;
                String decoderName = (String) arg;
                com.google.android.exoplayer2.audio.b_2 listener = dispatcher.b;
                int sdkVersion = Util.SDK_INT;
                listener.e(decoderName);
                break;
            case 21:
                com.google.android.exoplayer2.audio.b_2.a_2 errorDispatcher = (com.google.android.exoplayer2.audio.b_2.a_2) target;
                Exception exception = (Exception) arg;
                com.google.android.exoplayer2.audio.b_2 errorListener = errorDispatcher.b;
                int sdkVersion2 = Util.SDK_INT;
                errorListener.j(exception);
                break;
            case 22:
                DefaultDrmSessionManager.c_2 callback = (DefaultDrmSessionManager.c_2) target;
                com.google.android.exoplayer2.n_2 format = (com.google.android.exoplayer2.n_2) arg;
                DefaultDrmSessionManager drmSessionManager = callback.this$0;
                if (drmSessionManager.p != 0 && !callback.e) {
                    Looper looper2 = drmSessionManager.t;
                    looper2.getClass();
                    callback.d = drmSessionManager.f(looper2, callback.c, format, false);
                    callback.this$0.n.add(callback);
                    break;
                } else {
                    break;
                }
            case 23:
                ((dispatch.DispatchTarget) target).getClass();
                throw null;
            case 24:
                spherical.SphericalView sphericalView = (spherical.SphericalView) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) arg;
                SurfaceTexture surfaceTexture1 = sphericalView.surfaceTexture;
                Surface surface1 = sphericalView.surface;
                // The new Surface is built over the incoming texture and both fields are replaced
                // before listeners are told, so listeners only ever receive the new surface.
                Surface surface2 = new Surface(surfaceTexture);
                sphericalView.surfaceTexture = surfaceTexture;
                sphericalView.surface = surface2;
                for (spherical.SphericalView.SurfaceListener surfaceListener : sphericalView.listeners) {
                    surfaceListener.onSurfaceChanged(surface2);
                }
                // The old texture and surface are released only after every listener has switched
                // over; both are null on the first change, when nothing was installed yet.
                if (surfaceTexture1 != null) {
                    surfaceTexture1.release();
                }
                if (surface1 != null) {
                    surface1.release();
                }
                break;
            case 25:
                FirebaseMessaging m = (FirebaseMessaging) target;
                TaskCompletionSource n = (TaskCompletionSource) arg;
                // Deletes the token, then completes the caller's TaskCompletionSource with that
                // task's result or exception once it finishes, which is after run() returns.
                m.deleteToken().addOnSuccessListener(n::setResult).addOnFailureListener(n::setException);
                break;
            case 26:
                gauges.MetricCollector collector = (gauges.MetricCollector) target;
                timing.Timer timer = (timing.Timer) arg;
                logging.PerfLogger logger = gauges.MetricCollector.logger;
                metrics.MetricReading reading = collector.collectReading(timer);
                // A null reading is dropped, so readings only gains real samples.
                if (reading != null) {
                    collector.readings.add(reading);
                }
                break;
            default:
                transport.EventTransport eventTransport = (transport.EventTransport) target;
                transport.PendingEvent pendingEvent = (transport.PendingEvent) arg;
                logging.PerfLogger transportLogger = transport.EventTransport.logger;
                // Sends the pending event together with the state stored alongside it.
                eventTransport.send(pendingEvent.event, pendingEvent.state);
        }
    }
}
