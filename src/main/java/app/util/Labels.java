package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class Labels {
    /**
     * Accepts 1 to 8 only; any other value reaches throw null and raises NullPointerException.
     */
    public static String cameraStateName(int state) {
        switch (state) {
            case 1: return "INITIALIZED";
            case 2: return "PENDING_OPEN";
            case 3: return "OPENING";
            case 4: return "OPENED";
            case 5: return "CLOSING";
            case 6: return "REOPENING";
            case 7: return "RELEASING";
            case 8: return "RELEASED";
        }
        throw null;
    }

    /**
     * Unknown values yield the four-letter string "null", not a null reference.
     */
    public static String measurePassName(int pass) {
        switch (pass) {
            case 1: return "Measuring";
            case 2: return "LookaheadMeasuring";
            case 3: return "LayingOut";
            case 4: return "LookaheadLayingOut";
            case 5: return "Idle";
        }
        return "null";
    }

    public static String meteringStateName(int state) {
        switch (state) {
            case 1: return "UNKNOWN";
            case 2: return "INACTIVE";
            case 3: return "METERING";
            case 4: return "CONVERGED";
            case 5: return "LOCKED";
        }
        return "null";
    }

    /**
     * Same names as cameraStateName, but an unknown value returns "null" instead of throwing.
     */
    public static String sessionStateName(int state) {
        switch (state) {
            case 1: return "INITIALIZED";
            case 2: return "PENDING_OPEN";
            case 3: return "OPENING";
            case 4: return "OPENED";
            case 5: return "CLOSING";
            case 6: return "REOPENING";
            case 7: return "RELEASING";
            case 8: return "RELEASED";
        }
        return "null";
    }

    /**
     * Accepts 1 to 6; anything else throws NullPointerException.
     */
    public static String suffixFor(int type) {
        switch (type) {
            case 1: return "_as";
            case 2: return "_astui";
            case 3: return "_astfd";
            case 4: return "_asti";
            case 5: return "_fs";
            case 6: return "_bs";
        }
        throw null;
    }

    /**
     * Accepts 1 to 4; anything else throws NullPointerException.
     */
    public static String dataSourceName(int source) {
        switch (source) {
            case 1: return "MEMORY_CACHE";
            case 2: return "MEMORY";
            case 3: return "DISK";
            case 4: return "NETWORK";
        }
        throw null;
    }

    /**
     * The value is converted to milliseconds first, so SECONDS with 5 passes 5000.
     */
    public static com.applovin.impl.sdk.c_2.b_2 timedEntry(TimeUnit unit, long value, String key) {
        return com.applovin.impl.sdk.c_2.b_2.a(key, Long.valueOf(unit.toMillis(value)));
    }

    public static String workRequestActionName(int action) {
        switch (action) {
            case 1: return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
            case 2: return "DROP_WORK_REQUEST";
        }
        return "null";
    }

    // Wraps the block and hands the new value to the composer.
    public static CompositionScopedCoroutineScopeCanceller createAndAttach(CoroutineScope block, Composer composer) {
        CompositionScopedCoroutineScopeCanceller localValue = new CompositionScopedCoroutineScopeCanceller(block);
        composer.updateRememberedValue(localValue);
        return localValue;
    }

    /**
     * A null part appears as the text "null", so "a", null, "b" gives "anullb".
     */
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Mutates sb and returns its whole contents: "x" plus [1, 2] and ',' gives "x[1, 2],".
     */
    public static String appendListAndChar(StringBuilder sb, List list, char separator) {
        sb.append(list);
        sb.append(separator);
        return sb.toString();
    }

    /**
     * Calls follow argument order; swapping them changes the sequence the composer receives.
     */
    public static void setFourFlags(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.changed(first);
        composer.changed(second);
        composer.changed(third);
        composer.changed(fourth);
    }

    public static MeasureResult newLayoutResult(int width, int height, MeasureScope measureScope, Map alignmentLines, Function1 placementBlock) {
        Intrinsics.checkNotNullParameter(alignmentLines, "alignmentLines");
        Intrinsics.checkNotNullParameter(placementBlock, "placementBlock");
        return measureScope.layout(width, height, alignmentLines, placementBlock);
    }
}
