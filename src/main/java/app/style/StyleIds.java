/*
 * Holds attribute id arrays together with integer positions into them. A position only makes sense
 * for the array whose order it was written against, so reordering an array shifts what every
 * matching index reads.
 */
package app.style;

public final class StyleIds {
    public static final int styleIndexTwo = 2;

    // Indices within styleable arrays
    public static final int indexZero = 0;
    /**
     * The values 0 to 10 cover exactly the eleven entries of attrsGroup.
     */
    public static final int indexOne = 1;
    public static final int indexTwo = 2;
    public static final int indexThree = 3;
    public static final int indexFour = 4;
    public static final int indexFive = 5;
    public static final int indexSix = 6;
    public static final int indexSeven = 7;
    public static final int indexEight = 8;
    public static final int indexNine = 9;
    public static final int indexTen = 10;

    // Alternative index naming
    public static final int altIndexZero = 0;
    /**
     * These span 0 to 3, the same range as the four entries of attrsView or of attrsButton.
     */
    public static final int altIndexOne = 1;
    public static final int altIndexTwo = 2;
    public static final int altIndexThree = 3;

    // Second set of indices
    public static final int secondIndexOne = 1;
    /**
     * This set starts at 1, so position 0 of whichever array it indexes has no named constant
     * here.
     */
    public static final int secondIndexTwo = 2;
    public static final int secondIndexThree = 3;

    // Third set of indices
    public static final int thirdIndexZero = 0;

    // Fourth set of indices
    public static final int fourthIndexZero = 0;
    /**
     * Positions 0 and 1 fall within the three entries of attrsTheme, while the single-entry
     * attrsChip admits only position 0.
     */
    public static final int fourthIndexOne = 1;

    // Styleable attribute arrays
    public static final int[] attrsGroup = {
            R.attr.attr_16842960_id,
            R.attr.attr_2130968898_id,
            R.attr.attr_2130968953_id,
            R.attr.attr_2130968964_id,
            R.attr.attr_2130969134_id,
            R.attr.attr_2130969385_id,
            R.attr.attr_2130969386_id,
            R.attr.attr_2130969387_id,
            R.attr.attr_2130969388_id,
            R.attr.attr_2130969389_id,
            R.attr.attr_2130969415_id
    };

    /**
     * Entry order defines the positions above: appending keeps existing indices valid, but
     * inserting in the middle does not.
     */
    public static final int[] attrsView = {
            R.attr.attr_16842755_id,
            R.attr.attr_16843245_id,
            R.attr.attr_2130968633_id,
            R.attr.attr_2130969344_id
    };

    public static final int[] attrsButton = {
            R.attr.attr_16844014_id,
            R.attr.attr_2130968576_id,
            R.attr.attr_2130969297_id,
            R.attr.attr_2130969685_id
    };

    public static final int[] attrsChip = {
            R.attr.attr_2130969498_id
    };

    public static final int[] attrsTheme = {
            R.attr.attr_16842753_id,
            R.attr.attr_16842960_id,
            R.attr.attr_2130969420_id
    };
}
