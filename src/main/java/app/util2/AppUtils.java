/*
 * Gathers unrelated helpers. It has index and range checks that throw with the offending values,
 * and a BoringLayout builder that picks one of two creation paths by a version check. It also has
 * a pointer-event dispatcher that hands its MotionEvent to a handler in shifted coordinates, a
 * protobuf Timestamp to ZonedDateTime conversion, and a Firebase component factory reached through
 * INSTANCE.
 */
package app.util2;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;

import boringlayout.LayoutCompat;
import boringlayout.LayoutFallback;

import buildcompat.VersionCheck;

import kotlin.jvm.internal.Intrinsics;

import com.google.protobuf.Timestamp;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import kotlin.jvm.functions.Function1;

import geometry.Offset;

import impl.ComponentImpl;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerEvent;


import services.ServiceKey;

import android.text.TextPaint;

public final class AppUtils implements ComponentFactory {
	public static final AppUtils INSTANCE = new AppUtils();
	
	public static final void checkElementIndex(int index, int size) {
		// Valid element indices run from 0 to size - 1, so with size 3 the index 3 throws.
		if (index < 0 || index >= size) {
			throw new IndexOutOfBoundsException("index: " + index
				+ ", size: " + size);
		}
	}
	
	public static final void checkPositionIndex(int index, int size) {
		// A position may equal size, so with size 3 the index 3 passes and 4 throws.
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException("index: " + index
				+ ", size: " + size);
		}
	}
	
	public static final void checkRangeBounds(int start, int end, int size) {
		if (start < 0 || end > size) {
			throw new IndexOutOfBoundsException(
				"fromIndex: " + start + ", toIndex: " + end + ", size: " + size);
		}
		// Bounds are checked first, so (-1, -2, 5) raises IndexOutOfBoundsException, while (3, 2,
		// 5) passes that check and fails here instead.
		if (start > end) {
			throw new IllegalArgumentException(
				"fromIndex: " + start + " > toIndex: " + end);
		}
	}
	
	public static BoringLayout createBoringLayout(CharSequence text,
			TextPaint paintParams, int maxWidth, BoringLayout.Metrics metrics,
			Layout.Alignment alignment, boolean includePadding, boolean useFallbackLineSpacing,
			TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
		Intrinsics.checkNotNullParameter(text, "text");
		Intrinsics.checkNotNullParameter(paintParams, "paint");
		Intrinsics.checkNotNullParameter(alignment, "alignment");
		boolean validWidth = maxWidth >= 0;
		if (!validWidth) {
			throw new IllegalArgumentException("Failed requirement.".toString());
		}
		if (!(ellipsizedWidth >= 0)) {
			throw new IllegalArgumentException("Failed requirement.".toString());
		}
		
		// Both paths get a spacing multiplier of 1.0 and extra spacing of 0.0, but only
		// LayoutCompat receives useFallbackLineSpacing.
		return VersionCheck.isSupported() ? LayoutCompat.create(text, paintParams,
			maxWidth, alignment, 1.0f, 0.0f, metrics, includePadding, useFallbackLineSpacing,
			truncateAt, ellipsizedWidth) :
			LayoutFallback.create(text, paintParams, maxWidth, alignment, 1.0f, 0.0f,
				metrics, includePadding, truncateAt, ellipsizedWidth);
	}
	
	public static final void dispatchWithOffset(
			PointerEvent pointerEvent, long offset,
			Function1 motionEventHandler, boolean preformedCancelled) {
		MotionEvent motionEvent;
		InternalPointerEvent wrapper = pointerEvent.getInternalPointerEvent$ui_release();
		if (wrapper != null && (motionEvent = wrapper.getMotionEvent()) != null) {
			int action = motionEvent.getAction();
			if (preformedCancelled) {
				// The original action was saved above and is put back after the handler runs, so
				// this overwrite is seen only by the handler.
				motionEvent.setAction(3);
			}
			// Shifting by minus the offset gives the handler coordinates relative to that offset.
			// A point at (100, 50) with offset (10, 20) is seen at (90, 30) and then shifted back,
			// which leaves the shared event as it was.
			motionEvent.offsetLocation(-Offset.getX(offset), -Offset.getY(offset));
			motionEventHandler.invoke(motionEvent);
			motionEvent.offsetLocation(Offset.getX(offset), Offset.getY(offset));
			motionEvent.setAction(action);
		} else {
			throw new IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.".toString());
		}
	}
	
	public static final ZonedDateTime toZonedDateTime(Timestamp timestamp) {
		// Seconds and nanos combine into one Instant, which is placed in the device's default
		// zone, so one timestamp gives different wall-clock times on devices set to different
		// zones.
		ZonedDateTime zonedDateTime = Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos()).atZone(ZoneId.systemDefault());
		Intrinsics.checkNotNullExpressionValue(zonedDateTime, "ofEpochSecond(seconds, n\u2026e(ZoneId.systemDefault())");
		return zonedDateTime;
	}
	
	@Override
	public Object create(ComponentContainer scope) {
		// The ServiceKey is fetched from the container, and a new ComponentImpl is returned on
		// each call.
		final ServiceKey serviceKey = scope.get(ServiceKey.class);
		return new ComponentImpl();
	}
}
