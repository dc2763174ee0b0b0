package app.util;

import android.util.Log;

import androidx.compose.ui.platform.ViewConfiguration;

import bo.app.l1_2;

import com.google.android.gms.tasks.OnFailureListener;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import og.ComposerUtils;

import androidx.camera.core.ImageProxy;

import androidx.camera.core.impl.ImageReaderProxy;

public final class CaptureHelpers implements OnFailureListener, ImageReaderProxy.OnImageAvailableListener {
    public static void logMessage(String tag, String part, String message) {
        // The message goes first and tag and part are joined, so "Cam" and "Init" give "CamInit".
        ne.l_2.f(message, tag + part);
    }

    public static void applyValue(Number number, Modifier width, String height, Composer specs, int zIndex) {
        number.intValue();
        Intrinsics.checkNotNullParameter(width, height);
        specs.startReplaceableGroup(zIndex);
    }

    public static Object readResult(Composer snapshot, int inPlace, int element) {
        snapshot.startReplaceableGroup(inPlace);
        snapshot.startReplaceableGroup(element);
        return snapshot.rememberedValue();
    }

    public static Composer createLoader(Composer zIndex, ViewConfiguration layoutInfo, Function2 status, Composer index) {
        ComposerUtils.u0(zIndex, layoutInfo, status);
        zIndex.enableReusing();
        return index;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    @Override
    public void onFailure(Exception exception) {
        l1_2.b(exception);
    }

    /**
     * Maps 1 and 2 to themselves; any other value throws NullPointerException.
     */
    public static int flagValue(int type) {
        switch (type) {
            case 1: return 1;
            case 2: return 2;
        }
        throw null;
    }

    /**
     * Lower-case labels that throw on unknown input; constantLabel gives upper-case ones and
     * "null" instead.
     */
    public static String sourceLabel(int source) {
        switch (source) {
            case 1: return "recent";
            case 2: return "suggested";
            case 3: return "keyboard";
        }
        throw null;
    }

    public static String usageLabel(int usage) {
        switch (usage) {
            case 1: return "InMeasureBlock";
            case 2: return "InLayoutBlock";
            case 3: return "NotUsed";
        }
        return "null";
    }

    public static String constantLabel(int type) {
        switch (type) {
            case 1: return "RECENT";
            case 2: return "SUGGESTED";
            case 3: return "KEYBOARD";
        }
        return "null";
    }

    public static String statusLabel(int status) {
        switch (status) {
            case 1: return "UNKNOWN";
            case 2: return "NONE";
            case 3: return "READY";
            case 4: return "FIRED";
        }
        return "null";
    }

    /**
     * The proxy is closed right after logging; an IllegalStateException from acquiring or closing
     * is logged, not rethrown.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy close) {
        // If acquireLatestImage() returns null, nothing is closed and the log shows "null".
        try (ImageProxy imageProxy = close.acquireLatestImage()) {
            Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + imageProxy);
        } catch(IllegalStateException e) {
            Log.e("ImageCapture", "Failed to acquire latest image.", e);
        }
    }
}
