package app.util;

import android.util.Log;

import androidx.compose.ui.platform.t2_2;

import bo.app.l1_2;

import com.google.android.gms.tasks.OnFailureListener;

import g1.l2_2;

import jm.Intrinsics;

import m2.f_2$a_2$e;

import og.ComposerUtils;

import y.k0_2;

import z.l0_2;

public final class CaptureHelpers implements OnFailureListener, l0_2.a_2 {
    public static void logMessage(String tag, String part, String message) {
        // The message goes first and tag and part are joined, so "Cam" and "Init" give "CamInit".
        ne.l_2.f(message, tag + part);
    }

    public static void applyValue(Number number, r1.h_2 width, String height, g1.g specs, int zIndex) {
        number.intValue();
        Intrinsics.e(width, height);
        specs.r(zIndex);
    }

    public static Object readResult(g1.h_2 snapshot, int inPlace, int element) {
        snapshot.r(inPlace);
        snapshot.r(element);
        return snapshot.c0();
    }

    public static l2_2 createLoader(g1.g zIndex, t2_2 layoutInfo, f_2$a_2$e status, g1.g index) {
        ComposerUtils.u0(zIndex, layoutInfo, status);
        zIndex.c();
        return new l2_2<>(index);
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
    public void a(l0_2 close) {
        // If a() returns null, nothing is closed and the log shows "null".
        try (k0_2 imageProxy = close.a()) {
            Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + imageProxy);
        } catch(IllegalStateException e) {
            Log.e("ImageCapture", "Failed to acquire latest image.", e);
        }
    }
}
