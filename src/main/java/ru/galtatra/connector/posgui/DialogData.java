/*
 * Holds one POS dialog request and, reused by the fragment, its outcome: a type, a timeout in
 * seconds, parsed parameters and free text, each filled from strings by the setters. DialogParams
 * splits a caret-separated "icon^buttons^title^message" string and falls back to keeping the raw
 * string when fewer than three carets are present. The fragment relies on that fallback to store
 * bare result codes such as "16" in params. Numeric setters swallow parse errors, so bad input
 * never throws from them.
 */
package ru.galtatra.connector.posgui;

import app.logging.DebugLogger;

public class DialogData {
    int timeout;
    DialogParams params;
    DialogType type;
    String text;

    /**
     * Numeric codes used on the wire for the dialog kind; any code not listed resolves to
     * DIALOG_TYPE_UNKNOWN.
     */
    public enum DialogType {
        DIALOG_TYPE_UNKNOWN(0),
        DIALOG_TYPE_INFO(1),
        DIALOG_TYPE_CONFORM(2),
        DIALOG_TYPE_SELECT(3),
        DIALOG_TYPE_INPUT(4),
        DIALOG_TYPE_PRINT(5);

        private final int value;

        DialogType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overloads the generated valueOf(String) with an Integer lookup; for example 4 gives
         * DIALOG_TYPE_INPUT, while 0, 9 or -1 give DIALOG_TYPE_UNKNOWN.
         */
        public static DialogType valueOf(Integer val) {
            DialogType ret = DialogType.DIALOG_TYPE_UNKNOWN;
            for (DialogType a : DialogType.values()) {
                if (val.intValue() == a.getValue()) {
                    ret = a;
                    break;
                }
            }
            return ret;
        }
    }

    public enum IconType {
        DIALOG_ICON_TYPE_INFO(1),
        DIALOG_ICON_TYPE_CONFORM(2),
        DIALOG_ICON_TYPE_WARNING(3),
        DIALOG_ICON_TYPE_ERROR(4);;

        private final int value;

        IconType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unmatched codes such as 0 or 7 fall back to DIALOG_ICON_TYPE_INFO rather than failing.
         */
        public static IconType valueOf(Integer val) {
            IconType ret = IconType.DIALOG_ICON_TYPE_INFO;
            for (IconType a : IconType.values()) {
                if (val.intValue() == a.getValue()) {
                    ret = a;
                    break;
                }
            }
            return ret;
        }
    }

    /**
     * Non-static inner class, so it is built through an enclosing DialogData, as setParams does. A
     * field keeps its default whenever its segment is empty or fails to parse.
     */
    public class DialogParams {
        IconType icon = IconType.DIALOG_ICON_TYPE_INFO;
        int buttons = 0;
        String title = "";
        String message = "";
        String rawParams;  // неформализованные данные

        public int getButtons() { return buttons; }
        public IconType getIcon() { return icon; }
        public String getMessage() { return message; }
        public String getTitle() { return title; }

        public String toString(){
            if(rawParams != null)
                return rawParams;
            else
                return icon.getValue() + "^" + buttons + "^" + title + "^" + message + "^";
        }

        /**
         * Example: "3^5^Hello^World" yields segments "3", "5", "Hello" and "World". The last
         * segment is taken to the end of the string, so any further carets stay inside the
         * message.
         */
        public DialogParams(String params) {

            String segments[] = new String[4];
            int pos = 0;
            int num = 0;

            if(!DebugLogger.isEmptyString(params)) {
                for (num = 0; num < 3; num++) {
                    int fpos = params.indexOf("^", pos);

                    if (fpos < 0) break;

                    segments[num] = params.substring(pos, fpos);
                    pos = fpos + 1;
                }

                // num reaches 3 only when three carets were found. Input such as "16" breaks out
                // at num 0 and is kept as rawParams, which toString then returns unchanged.
                if (num == 3) {
                    segments[num] = params.substring(pos);

                    if (!DebugLogger.isEmptyString(segments[0])) {
                        try {
                            icon = IconType.valueOf(Integer.valueOf(Integer.parseInt(segments[0])));
                        } catch (Exception e) {
                        }
                    }
                    if (!DebugLogger.isEmptyString(segments[1])) {
                        try {
                            buttons = Integer.parseInt(segments[1]);
                        } catch (Exception e) {
                        }
                    }
                    if (!DebugLogger.isEmptyString(segments[2]))
                        title = segments[2];

                    if (!DebugLogger.isEmptyString(segments[3]))
                        message = segments[3];

                } else
                    rawParams = params;
            }
        }
    }

    /**
     * Returns the type's numeric code as text, for example "4" for an input dialog. It needs type
     * to have been set first.
     */
    public String getResultCode() { return String.valueOf(type.getValue()); }

    /**
     * A semicolon takes precedence over a newline: "a;b\nc" gives ["a", "b\nc"]. String.split
     * drops trailing empty entries. Text without either separator becomes a single item.
     */
    public String[] getItems() {
        if (text != null) {
            if (text.contains(";")) { return text.split(";"); }
            if (text.contains("\n")){ return text.split("\n"); }
            return new String[]{text};
        }
        return null;
    }

    public int getTimeout() { return timeout; }
    public DialogType getType() { return type; }
    public DialogParams getParams() { return params; }
    public String getParamsString() { return params.toString(); }
    public String getText() { return text; }

    /**
     * A non-numeric string leaves the previous timeout in place, which is 0 by default.
     */
    public void setTimeout(String params) { try { timeout = Integer.parseInt(params); } catch (Exception e){} }
    public void setParams(String params) { this.params = new DialogParams(params); }
    /**
     * Both unparsable text and unknown numbers end as DIALOG_TYPE_UNKNOWN.
     */
    public void setType(String newtype) { try { type = DialogType.valueOf(Integer.valueOf(Integer.parseInt(newtype))); } catch (Exception e){ type = DialogType.DIALOG_TYPE_UNKNOWN; } }
    public void setText(String text) { this.text = text; }
    /**
     * Stores the fragment's selection bitmask as decimal text.
     */
    public void setSelectedItems(int selected) { text = String.valueOf(selected); }
}
