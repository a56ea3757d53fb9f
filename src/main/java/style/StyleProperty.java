/*
 * Holds one named style value whose numeric type code decides which of its int, float, string or
 * flag fields carries the value. The int constructor stores type 901 as a float, and the float
 * constructor always fills floatValue. copy and the copy constructor duplicate every field.
 * toString uses the same type codes to pick which field to print.
 */
package style;

public class StyleProperty {

    /**
     * These starting values stay in any field a constructor does not fill, for example intValue
     * stays Integer.MIN_VALUE after the float constructor.
     */
    private int intValue = Integer.MIN_VALUE;
    private float floatValue = Float.NaN;
    private String stringValue = null;
    String name;
    private int type;
    boolean flag;

    public StyleProperty(String name, int type, int intValue) {
        this.name = name;
        this.type = type;
        // type 901 keeps its value as a float
        if (type == 901) {
            // Here intValue keeps Integer.MIN_VALUE.
            floatValue = intValue;
        } else {
            this.intValue = intValue;
        }
    }

    public static String formatColor(int value) {
        // Pads to at least eight hex digits and keeps the last eight, so 255 gives "#000000ff" and
        // -1 gives "#ffffffff".
        String code = "00000000" + Integer.toHexString(value);
        return '#' + code.substring(code.length() - 8);
    }

    public StyleProperty copy() {
        return new StyleProperty(this);
    }

    public StyleProperty(String name, int type, float floatValue) {
        this.name = name;
        this.type = type;
        this.floatValue = floatValue;
    }

    public boolean isFlag() {
        return flag;
    }

    public float getFloatValue() {
        return floatValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getType() {
        return type;
    }

    public void setFloatValue(float floatValue) {
        this.floatValue = floatValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    /**
     * Copies all six fields; the shared String is immutable, so the copy and source stay
     * independent.
     */
    public StyleProperty(StyleProperty src) {
        name = src.name;
        type = src.type;
        intValue = src.intValue;
        floatValue = src.floatValue;
        stringValue = src.stringValue;
        flag = src.flag;
    }

    @Override
    public String toString() {
        String res = name + ":";
        // Codes 901 and 905 both print the float, 902 prints intValue as an eight-digit hex colour
        // such as "name:#000000ff", and unknown codes print "????".
        switch (type) {
            case 904:
                return res + this.flag;
            case 902:
                return res + StyleProperty.formatColor(intValue);
            case 901:
                return res + floatValue;
            case 900:
                return res + intValue;
            case 905:
                return res + floatValue;
            case 903:
                return res + stringValue;
            default:
                return res + "????";
        }
    }
}
