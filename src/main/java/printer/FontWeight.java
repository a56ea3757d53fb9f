/*
 * Names the two font weights, bold and regular.
 */
package printer;

public enum FontWeight {
    Bold,
    Regular
}
