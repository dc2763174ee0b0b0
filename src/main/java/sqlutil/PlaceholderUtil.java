// Stands for androidx.room.util.StringUtil.appendPlaceholders under another name; the DAOs also use it as
// the converter of app.carousel.EntryPoint, stored by its route.
package sqlutil;

import app.carousel.EntryPoint;

public final class PlaceholderUtil {
    public static void l(StringBuilder builder, int count) { androidx.room.util.StringUtil.appendPlaceholders(builder, count); }

    public static void appendPlaceholders(StringBuilder builder, int count) { androidx.room.util.StringUtil.appendPlaceholders(builder, count); }

    public static EntryPoint parse(String route) {
        for (EntryPoint entryPoint : EntryPoint.values()) {
            if (entryPoint.getRoute().equals(route)) {
                return entryPoint;
            }
        }
        throw new IllegalArgumentException("Unknown entry point: " + route);
    }
}
