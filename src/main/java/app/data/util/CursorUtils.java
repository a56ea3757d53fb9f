package app.data.util;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;

import java.util.Arrays;

/**
 * Utils to manipulate with cursor
 */

public class CursorUtils {

    /**
     * Creates a one-time copy of cursor.
     * Note: The cursor is closed during the copy.
     *
     * @param cursor cursor which would be copied
     * @return new MatrixCursor containing the copy
     */
    public static Cursor copyCursor(Cursor cursor) {
        MatrixCursor matrixCursor = null;
        try {
            // The row count only sizes the initial storage of the copy.
            matrixCursor = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
            // Copying starts after the cursor's current position; a fresh cursor sits before the
            // first row, so then every row is copied.
            while (cursor.moveToNext()) {
                Object[] objects = new Object[cursor.getColumnCount()];
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Each cell keeps its stored type: integers as Long, floats as Double, blobs
                    // as byte arrays.
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_NULL:
                            objects[i] = null;
                            break;
                        case Cursor.FIELD_TYPE_INTEGER:
                            objects[i] = cursor.getLong(i);
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            objects[i] = cursor.getDouble(i);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            objects[i] = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            objects[i] = cursor.getBlob(i);
                            break;
                        default:
                            // An unknown type aborts the copy; the finally block still closes the
                            // source cursor.
                            throw new IllegalStateException();
                    }
                }
                matrixCursor.addRow(objects);
            }
        } finally {
            // Runs on success and failure alike, so the caller must not use the source cursor
            // afterwards.
            cursor.close();
        }
        return matrixCursor;
    }

    /**
     * Fallback method for when {@link Cursor#getColumnIndex(String)} doesn't work.
     */
    private static int findColumnIndexFallback(Cursor cursor, String columnName) {
        // Only applied up to API level 25
        if (Build.VERSION.SDK_INT > 25) return -1;

        // An empty name is never looked up
        if (columnName.length() == 0) return -1;

        return findSuffixedColumn(cursor.getColumnNames(), columnName);
    }

    static int findSuffixedColumn(String[] columnNames, String columnName) {
        // Matches column names ending in .columnName or, when quoted, .columnName`
        String endingOne = '.' + columnName;
        String endingTwo = '.' + columnName + '`';

        int n = columnNames.length;
        for (int i = 0; i < n; i++) {
            String columnName2 = columnNames[i];
            int l2 = columnName2.length();
            // Skips names too short to hold a prefix, a dot and the name: for "id", "t.id" (4
            // chars) passes, ".id" (3 chars) does not.
            if (l2 < columnName.length() + 2) continue;
            if (columnName2.endsWith(endingOne)) return i;
            // The backtick ending is tried only for names that open with a backtick, such as
            // "`t.id`".
            if (columnName2.charAt(0) != '`') continue;
            if (columnName2.endsWith(endingTwo)) return i;
        }
        return -1;
    }

    /**
     * Returns the zero-based index for the given column name, or -1 if the column doesn't exist.
     */
    public static int getColumnIndex(Cursor cursor, String columnName) {
        final int index = cursor.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }
        // Column names may be stored backtick-quoted, so the quoted form is tried before the
        // suffix fallback.
        final int quotedIndex = cursor.getColumnIndex("`" + columnName + "`");
        if (quotedIndex >= 0) {
            return quotedIndex;
        }
        return findColumnIndexFallback(cursor, columnName);
    }

    /**
     * Returns the zero-based index for the given column name, or throws {@link IllegalArgumentException}
     * if the column doesn't exist.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String columnName) {
        final int index = getColumnIndex(cursor, columnName);
        if (index >= 0) {
            return index;
        }
        String availableColumns;
        try {
            // Listing the columns is guarded so a failure here still leads to the missing-column
            // exception below.
            availableColumns = Arrays.toString(cursor.getColumnNames());
        } catch (Exception e) {
            availableColumns = "";
        }
        throw new IllegalArgumentException(
                "column '" + columnName + "' does not exist. Available columns: "
                        + availableColumns
        );
    }
}
