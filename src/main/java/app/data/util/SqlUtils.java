/*
 * Helpers for building SQL text. For example, appendPlaceholders(builder, 3) appends ?,?,? and a
 * count of zero or less appends nothing.
 */
package app.data.util;

public class SqlUtils {

    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static void appendPlaceholders(
            StringBuilder builder,
            int count

    ) {
        for (int i = 0; i < count; ++i) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }


}
