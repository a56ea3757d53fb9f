/*
 * Holds only fixed data: int arrays of attribute ids, and int constants that name positions inside
 * those arrays. No methods tie the two together. A reader pairs an array with a constant of the
 * same number, so STYLEABLE_74[STYLEABLE_74_INDEX_3] yields 16843194, the fourth element. The
 * pairing exists only in the names; the compiler accepts any constant with any array, where it
 * gives an unrelated id or an ArrayIndexOutOfBoundsException. Every field is public static final
 * and is set when the class initializes, so no call order is required.
 */
package app.ids3;

/**
 * Styleable attribute sets. Each STYLEABLE_n array lists attribute ids; each
 * STYLEABLE_n_INDEX_i constant is the position i of an attribute within STYLEABLE_n.
 */
public final class ResourceIds {
    /**
     * A static final int with a constant initializer is a compile-time constant, so javac copies
     * its value into each class that reads it. A changed value here reaches a reader only after
     * that reader is recompiled; a stale class keeps the old position. The value 8 reaches
     * STYLEABLE_26[8], the ninth element, which holds 2130968729.
     */
    public static final int STYLEABLE_26_INDEX_8 = 0x8;
    /**
     * STYLEABLE_74 has ten elements, and constants exist for every position from 0 to 9, so each
     * of its elements can be reached by name. Position 3 holds 16843194.
     */
    public static final int STYLEABLE_74_INDEX_3 = 0x3;
    /**
     * Position 5 of STYLEABLE_96 holds 2130968910. The same id sits at position 1 of STYLEABLE_77,
     * so the number after INDEX is meaningful only for the array whose number comes before it.
     */
    public static final int STYLEABLE_96_INDEX_5 = 0x5;
    /**
     * STYLEABLE_109 has ten elements, each named by a constant, and position 8 holds 2130968864.
     * Its ids rise by one except for a step from 2130968859 to 2130968861. A position therefore
     * cannot be found by subtracting ids: 2130968861 minus the first id, 2130968855, is 6, yet
     * that id is at position 5.
     */
    public static final int STYLEABLE_109_INDEX_8 = 0x8;
    /**
     * Position 1 of STYLEABLE_123 holds 16842902, the second of its six leading small ids.
     */
    public static final int STYLEABLE_123_INDEX_1 = 0x1;
    /**
     * Values are written in hexadecimal while names use decimal: 0x25 is 2 × 16 + 5 = 37.
     * Constants for different arrays are interleaved in this list, and their order carries no
     * meaning because each is read by name. Position 37 of STYLEABLE_125 holds 2130968967.
     */
    public static final int STYLEABLE_125_INDEX_37 = 0x25;
    public static final int STYLEABLE_26_INDEX_9 = 0x9;
    public static final int STYLEABLE_74_INDEX_4 = 0x4;
    public static final int STYLEABLE_96_INDEX_6 = 0x6;
    public static final int STYLEABLE_109_INDEX_9 = 0x9;
    public static final int STYLEABLE_123_INDEX_2 = 0x2;
    public static final int STYLEABLE_125_INDEX_38 = 0x26;
    /**
     * 0xa is 10, so this constant reaches STYLEABLE_26[10], which holds 2130968734.
     */
    public static final int STYLEABLE_26_INDEX_10 = 0xa;
    public static final int STYLEABLE_74_INDEX_5 = 0x5;
    public static final int STYLEABLE_96_INDEX_7 = 0x7;
    public static final int STYLEABLE_123_INDEX_3 = 0x3;
    public static final int STYLEABLE_125_INDEX_39 = 0x27;
    public static final int STYLEABLE_26_INDEX_11 = 0xb;
    public static final int STYLEABLE_74_INDEX_6 = 0x6;
    public static final int STYLEABLE_96_INDEX_8 = 0x8;
    public static final int STYLEABLE_123_INDEX_4 = 0x4;
    public static final int STYLEABLE_125_INDEX_40 = 0x28;
    /**
     * STYLEABLE_19 has twelve elements, and constants cover positions 0 to 11 with no gap.
     * Position 0 holds 2130968646.
     */
    public static final int STYLEABLE_19_INDEX_0 = 0x0;
    public static final int STYLEABLE_26_INDEX_12 = 0xc;
    public static final int STYLEABLE_74_INDEX_7 = 0x7;
    public static final int STYLEABLE_96_INDEX_9 = 0x9;
    public static final int STYLEABLE_123_INDEX_5 = 0x5;
    public static final int STYLEABLE_125_INDEX_41 = 0x29;
    public static final int STYLEABLE_19_INDEX_1 = 0x1;
    public static final int STYLEABLE_26_INDEX_13 = 0xd;
    public static final int STYLEABLE_74_INDEX_8 = 0x8;
    public static final int STYLEABLE_96_INDEX_10 = 0xa;
    public static final int STYLEABLE_123_INDEX_6 = 0x6;
    public static final int STYLEABLE_125_INDEX_42 = 0x2a;
    public static final int STYLEABLE_19_INDEX_2 = 0x2;
    public static final int STYLEABLE_26_INDEX_14 = 0xe;
    /**
     * STYLEABLE_68 has four elements, all named by constants 0 to 3. Position 0 holds 2130968648.
     */
    public static final int STYLEABLE_68_INDEX_0 = 0x0;
    public static final int STYLEABLE_74_INDEX_9 = 0x9;
    public static final int STYLEABLE_96_INDEX_11 = 0xb;
    /**
     * STYLEABLE_113 has eight elements, and constants 0 to 7 cover all of them. Position 0 holds
     * 16843039, the same id found at position 4 of STYLEABLE_26 and at position 2 of
     * STYLEABLE_125.
     */
    public static final int STYLEABLE_113_INDEX_0 = 0x0;
    public static final int STYLEABLE_123_INDEX_7 = 0x7;
    public static final int STYLEABLE_125_INDEX_43 = 0x2b;
    public static final int STYLEABLE_19_INDEX_3 = 0x3;
    public static final int STYLEABLE_26_INDEX_15 = 0xf;
    public static final int STYLEABLE_68_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_12 = 0xc;
    public static final int STYLEABLE_113_INDEX_1 = 0x1;
    public static final int STYLEABLE_123_INDEX_8 = 0x8;
    public static final int STYLEABLE_125_INDEX_44 = 0x2c;
    public static final int STYLEABLE_19_INDEX_4 = 0x4;
    public static final int STYLEABLE_26_INDEX_16 = 0x10;
    public static final int STYLEABLE_68_INDEX_2 = 0x2;
    public static final int STYLEABLE_96_INDEX_13 = 0xd;
    public static final int STYLEABLE_113_INDEX_2 = 0x2;
    public static final int STYLEABLE_123_INDEX_9 = 0x9;
    public static final int STYLEABLE_125_INDEX_45 = 0x2d;
    public static final int STYLEABLE_19_INDEX_5 = 0x5;
    public static final int STYLEABLE_26_INDEX_17 = 0x11;
    public static final int STYLEABLE_68_INDEX_3 = 0x3;
    /**
     * STYLEABLE_76 holds three ids. Its last one, 2130969688, is at position 2 here, at position 1
     * of STYLEABLE_78 and at position 0 of STYLEABLE_120. STYLEABLE_76_INDEX_2,
     * STYLEABLE_78_INDEX_1 and STYLEABLE_120_INDEX_0 thus reach the same id through three
     * different numbers.
     */
    public static final int STYLEABLE_76_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_14 = 0xe;
    public static final int STYLEABLE_113_INDEX_3 = 0x3;
    public static final int STYLEABLE_123_INDEX_10 = 0xa;
    public static final int STYLEABLE_125_INDEX_46 = 0x2e;
    public static final int STYLEABLE_19_INDEX_6 = 0x6;
    public static final int STYLEABLE_26_INDEX_18 = 0x12;
    public static final int STYLEABLE_76_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_15 = 0xf;
    public static final int STYLEABLE_113_INDEX_4 = 0x4;
    public static final int STYLEABLE_123_INDEX_12 = 0xc;
    public static final int STYLEABLE_125_INDEX_47 = 0x2f;
    public static final int STYLEABLE_19_INDEX_7 = 0x7;
    public static final int STYLEABLE_26_INDEX_19 = 0x13;
    public static final int STYLEABLE_76_INDEX_2 = 0x2;
    public static final int STYLEABLE_96_INDEX_16 = 0x10;
    public static final int STYLEABLE_113_INDEX_5 = 0x5;
    public static final int STYLEABLE_123_INDEX_14 = 0xe;
    public static final int STYLEABLE_125_INDEX_48 = 0x30;
    public static final int STYLEABLE_19_INDEX_8 = 0x8;
    public static final int STYLEABLE_26_INDEX_20 = 0x14;
    /**
     * STYLEABLE_45 and STYLEABLE_47 both start with 2130968668, so STYLEABLE_45_INDEX_0 and
     * STYLEABLE_47_INDEX_0 read the same id. STYLEABLE_47 has only that one element, so 0 is its
     * only valid index.
     */
    public static final int STYLEABLE_45_INDEX_0 = 0x0;
    public static final int STYLEABLE_70_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_17 = 0x11;
    public static final int STYLEABLE_113_INDEX_6 = 0x6;
    public static final int STYLEABLE_125_INDEX_49 = 0x31;
    public static final int STYLEABLE_19_INDEX_9 = 0x9;
    public static final int STYLEABLE_26_INDEX_21 = 0x15;
    public static final int STYLEABLE_45_INDEX_1 = 0x1;
    public static final int STYLEABLE_70_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_18 = 0x12;
    public static final int STYLEABLE_113_INDEX_7 = 0x7;
    /**
     * STYLEABLE_124 has a single element, 2130969614. Any index other than 0 on it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_124_INDEX_0 = 0x0;
    public static final int STYLEABLE_125_INDEX_50 = 0x32;
    public static final int STYLEABLE_19_INDEX_10 = 0xa;
    public static final int STYLEABLE_26_INDEX_22 = 0x16;
    public static final int STYLEABLE_70_INDEX_2 = 0x2;
    public static final int STYLEABLE_78_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_19 = 0x13;
    public static final int STYLEABLE_125_INDEX_51 = 0x33;
    public static final int STYLEABLE_19_INDEX_11 = 0xb;
    public static final int STYLEABLE_26_INDEX_23 = 0x17;
    /**
     * STYLEABLE_46 has seventeen elements. Constants here name positions 0 to 12, 15 and 16.
     * Positions 13 and 14, which hold 2130969438 and 2130969441, have no constant.
     */
    public static final int STYLEABLE_46_INDEX_0 = 0x0;
    public static final int STYLEABLE_78_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_20 = 0x14;
    /**
     * STYLEABLE_125 has 67 elements, the most of any array that has constants here. Named
     * positions run from 0 to 56 and then from 59 to 66. Positions 57 and 58 hold 2130969438 and
     * 2130969441 and have no name.
     */
    public static final int STYLEABLE_125_INDEX_0 = 0x0;
    public static final int STYLEABLE_125_INDEX_52 = 0x34;
    public static final int STYLEABLE_26_INDEX_24 = 0x18;
    public static final int STYLEABLE_46_INDEX_1 = 0x1;
    public static final int STYLEABLE_71_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_21 = 0x15;
    public static final int STYLEABLE_125_INDEX_1 = 0x1;
    public static final int STYLEABLE_125_INDEX_53 = 0x35;
    public static final int STYLEABLE_26_INDEX_25 = 0x19;
    public static final int STYLEABLE_46_INDEX_2 = 0x2;
    public static final int STYLEABLE_71_INDEX_1 = 0x1;
    public static final int STYLEABLE_79_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_22 = 0x16;
    public static final int STYLEABLE_125_INDEX_2 = 0x2;
    public static final int STYLEABLE_125_INDEX_54 = 0x36;
    public static final int STYLEABLE_26_INDEX_26 = 0x1a;
    public static final int STYLEABLE_46_INDEX_3 = 0x3;
    public static final int STYLEABLE_71_INDEX_2 = 0x2;
    public static final int STYLEABLE_79_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_23 = 0x17;
    public static final int STYLEABLE_125_INDEX_3 = 0x3;
    public static final int STYLEABLE_125_INDEX_55 = 0x37;
    public static final int STYLEABLE_26_INDEX_27 = 0x1b;
    public static final int STYLEABLE_46_INDEX_4 = 0x4;
    public static final int STYLEABLE_71_INDEX_3 = 0x3;
    public static final int STYLEABLE_96_INDEX_24 = 0x18;
    public static final int STYLEABLE_125_INDEX_4 = 0x4;
    public static final int STYLEABLE_125_INDEX_56 = 0x38;
    /**
     * STYLEABLE_23 has 22 elements, and constants cover positions 0 to 20. Position 21, which
     * holds 2130969441, has none. Position 0 holds 16843039.
     */
    public static final int STYLEABLE_23_INDEX_0 = 0x0;
    public static final int STYLEABLE_26_INDEX_28 = 0x1c;
    public static final int STYLEABLE_46_INDEX_5 = 0x5;
    public static final int STYLEABLE_71_INDEX_4 = 0x4;
    /**
     * STYLEABLE_80 and STYLEABLE_81 differ only in their first id. Both hold 16844159 at position
     * 1 and 2130969221 at position 2, so their INDEX_1 and INDEX_2 constants read equal ids from
     * either array.
     */
    public static final int STYLEABLE_80_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_25 = 0x19;
    public static final int STYLEABLE_125_INDEX_5 = 0x5;
    /**
     * 0x3b is 3 × 16 + 11 = 59. The names for STYLEABLE_125 jump from 56 to 59 here, and position
     * 59 holds 2130969499.
     */
    public static final int STYLEABLE_125_INDEX_59 = 0x3b;
    public static final int STYLEABLE_23_INDEX_1 = 0x1;
    public static final int STYLEABLE_26_INDEX_29 = 0x1d;
    public static final int STYLEABLE_46_INDEX_6 = 0x6;
    public static final int STYLEABLE_71_INDEX_5 = 0x5;
    public static final int STYLEABLE_80_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_26 = 0x1a;
    public static final int STYLEABLE_120_INDEX_0 = 0x0;
    public static final int STYLEABLE_125_INDEX_6 = 0x6;
    public static final int STYLEABLE_125_INDEX_60 = 0x3c;
    public static final int STYLEABLE_23_INDEX_2 = 0x2;
    public static final int STYLEABLE_26_INDEX_30 = 0x1e;
    public static final int STYLEABLE_46_INDEX_7 = 0x7;
    public static final int STYLEABLE_71_INDEX_6 = 0x6;
    public static final int STYLEABLE_80_INDEX_2 = 0x2;
    public static final int STYLEABLE_96_INDEX_27 = 0x1b;
    public static final int STYLEABLE_125_INDEX_7 = 0x7;
    public static final int STYLEABLE_125_INDEX_61 = 0x3d;
    public static final int STYLEABLE_23_INDEX_3 = 0x3;
    public static final int STYLEABLE_26_INDEX_31 = 0x1f;
    public static final int STYLEABLE_46_INDEX_8 = 0x8;
    public static final int STYLEABLE_71_INDEX_7 = 0x7;
    /**
     * 0x1e is 30. STYLEABLE_96 has 35 elements; names cover 0 to 27 and 30 to 34, skipping 28 and
     * 29, which hold 2130969438 and 2130969441. Position 30 holds 2130969516.
     */
    public static final int STYLEABLE_96_INDEX_30 = 0x1e;
    public static final int STYLEABLE_125_INDEX_8 = 0x8;
    public static final int STYLEABLE_125_INDEX_62 = 0x3e;
    public static final int STYLEABLE_23_INDEX_4 = 0x4;
    public static final int STYLEABLE_26_INDEX_32 = 0x20;
    public static final int STYLEABLE_46_INDEX_9 = 0x9;
    public static final int STYLEABLE_71_INDEX_8 = 0x8;
    public static final int STYLEABLE_81_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_31 = 0x1f;
    public static final int STYLEABLE_122_INDEX_0 = 0x0;
    public static final int STYLEABLE_125_INDEX_9 = 0x9;
    public static final int STYLEABLE_125_INDEX_63 = 0x3f;
    public static final int STYLEABLE_23_INDEX_5 = 0x5;
    public static final int STYLEABLE_26_INDEX_33 = 0x21;
    public static final int STYLEABLE_46_INDEX_10 = 0xa;
    public static final int STYLEABLE_71_INDEX_9 = 0x9;
    public static final int STYLEABLE_81_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_32 = 0x20;
    public static final int STYLEABLE_122_INDEX_1 = 0x1;
    public static final int STYLEABLE_125_INDEX_10 = 0xa;
    /**
     * 0x40 is 4 × 16 = 64. Position 64 of STYLEABLE_125 holds 2130969526.
     */
    public static final int STYLEABLE_125_INDEX_64 = 0x40;
    public static final int STYLEABLE_23_INDEX_6 = 0x6;
    public static final int STYLEABLE_26_INDEX_34 = 0x22;
    public static final int STYLEABLE_46_INDEX_11 = 0xb;
    public static final int STYLEABLE_71_INDEX_10 = 0xa;
    public static final int STYLEABLE_81_INDEX_2 = 0x2;
    public static final int STYLEABLE_96_INDEX_33 = 0x21;
    public static final int STYLEABLE_122_INDEX_2 = 0x2;
    public static final int STYLEABLE_125_INDEX_11 = 0xb;
    public static final int STYLEABLE_125_INDEX_65 = 0x41;
    public static final int STYLEABLE_23_INDEX_7 = 0x7;
    public static final int STYLEABLE_26_INDEX_35 = 0x23;
    public static final int STYLEABLE_46_INDEX_12 = 0xc;
    public static final int STYLEABLE_71_INDEX_11 = 0xb;
    public static final int STYLEABLE_96_INDEX_34 = 0x22;
    public static final int STYLEABLE_122_INDEX_3 = 0x3;
    public static final int STYLEABLE_125_INDEX_12 = 0xc;
    /**
     * 0x42 is 66, the last position of the 67-element STYLEABLE_125, which holds 2130969528. A
     * constant of 67 or more for this array would be out of bounds.
     */
    public static final int STYLEABLE_125_INDEX_66 = 0x42;
    public static final int STYLEABLE_23_INDEX_8 = 0x8;
    public static final int STYLEABLE_26_INDEX_36 = 0x24;
    /**
     * 0xf is 15, the first name after the gap in STYLEABLE_46. STYLEABLE_46[15] is 2130969471, and
     * STYLEABLE_46_INDEX_16 reaches the last element, 2130969686.
     */
    public static final int STYLEABLE_46_INDEX_15 = 0xf;
    public static final int STYLEABLE_71_INDEX_12 = 0xc;
    public static final int STYLEABLE_122_INDEX_4 = 0x4;
    public static final int STYLEABLE_125_INDEX_13 = 0xd;
    public static final int STYLEABLE_23_INDEX_9 = 0x9;
    public static final int STYLEABLE_26_INDEX_37 = 0x25;
    public static final int STYLEABLE_46_INDEX_16 = 0x10;
    public static final int STYLEABLE_71_INDEX_13 = 0xd;
    public static final int STYLEABLE_83_INDEX_0 = 0x0;
    public static final int STYLEABLE_122_INDEX_5 = 0x5;
    public static final int STYLEABLE_125_INDEX_14 = 0xe;
    public static final int STYLEABLE_126_INDEX_0 = 0x0;
    public static final int STYLEABLE_23_INDEX_10 = 0xa;
    /**
     * 0x27 is 39. In STYLEABLE_26, position 37 is named, 38 is not and 39 is, so the names do not
     * form one contiguous range. Position 38 holds 2130969441 and position 39 holds 2130969471.
     */
    public static final int STYLEABLE_26_INDEX_39 = 0x27;
    public static final int STYLEABLE_71_INDEX_14 = 0xe;
    public static final int STYLEABLE_83_INDEX_1 = 0x1;
    public static final int STYLEABLE_122_INDEX_6 = 0x6;
    public static final int STYLEABLE_125_INDEX_15 = 0xf;
    public static final int STYLEABLE_126_INDEX_1 = 0x1;
    public static final int STYLEABLE_23_INDEX_11 = 0xb;
    public static final int STYLEABLE_26_INDEX_40 = 0x28;
    public static final int STYLEABLE_47_INDEX_0 = 0x0;
    public static final int STYLEABLE_71_INDEX_15 = 0xf;
    public static final int STYLEABLE_83_INDEX_2 = 0x2;
    public static final int STYLEABLE_122_INDEX_7 = 0x7;
    public static final int STYLEABLE_125_INDEX_16 = 0x10;
    public static final int STYLEABLE_126_INDEX_2 = 0x2;
    public static final int STYLEABLE_23_INDEX_12 = 0xc;
    /**
     * 0x29 is 41, the last valid position of the 42-element STYLEABLE_26. It reaches 2130969620.
     */
    public static final int STYLEABLE_26_INDEX_41 = 0x29;
    public static final int STYLEABLE_71_INDEX_16 = 0x10;
    public static final int STYLEABLE_83_INDEX_3 = 0x3;
    public static final int STYLEABLE_122_INDEX_8 = 0x8;
    public static final int STYLEABLE_125_INDEX_17 = 0x11;
    public static final int STYLEABLE_23_INDEX_13 = 0xd;
    public static final int STYLEABLE_48_INDEX_0 = 0x0;
    /**
     * 0x13 is 19. STYLEABLE_71 has 21 elements; names cover 0 to 16 and 19 to 20, leaving out 17
     * and 18, which hold 2130969438 and 2130969441. In STYLEABLE_46, 71, 96 and 125 alike, the
     * unnamed positions are exactly the two holding those ids. Position 19 holds 2130969513.
     */
    public static final int STYLEABLE_71_INDEX_19 = 0x13;
    public static final int STYLEABLE_83_INDEX_4 = 0x4;
    public static final int STYLEABLE_122_INDEX_9 = 0x9;
    public static final int STYLEABLE_125_INDEX_18 = 0x12;
    public static final int STYLEABLE_23_INDEX_14 = 0xe;
    public static final int STYLEABLE_27_INDEX_0 = 0x0;
    public static final int STYLEABLE_48_INDEX_1 = 0x1;
    public static final int STYLEABLE_71_INDEX_20 = 0x14;
    /**
     * STYLEABLE_102 has one element, 2130969275, which is also at position 1 of STYLEABLE_30.
     * STYLEABLE_102_INDEX_0 and STYLEABLE_30_INDEX_1 therefore read the same id.
     */
    public static final int STYLEABLE_102_INDEX_0 = 0x0;
    public static final int STYLEABLE_122_INDEX_10 = 0xa;
    public static final int STYLEABLE_125_INDEX_19 = 0x13;
    public static final int STYLEABLE_23_INDEX_15 = 0xf;
    public static final int STYLEABLE_27_INDEX_1 = 0x1;
    public static final int STYLEABLE_122_INDEX_11 = 0xb;
    public static final int STYLEABLE_125_INDEX_20 = 0x14;
    public static final int STYLEABLE_23_INDEX_16 = 0x10;
    public static final int STYLEABLE_27_INDEX_2 = 0x2;
    /**
     * STYLEABLE_72 holds three ids. Its middle one, 2130969436, is at position 1 here but at
     * position 4 of STYLEABLE_27, so each array needs its own constant for it.
     */
    public static final int STYLEABLE_72_INDEX_0 = 0x0;
    public static final int STYLEABLE_122_INDEX_12 = 0xc;
    public static final int STYLEABLE_125_INDEX_21 = 0x15;
    /**
     * STYLEABLE_11 has eight elements, and constants 0 to 7 name each of them. Position 3 holds
     * 2130968938, the single element of STYLEABLE_43.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0x0;
    public static final int STYLEABLE_23_INDEX_17 = 0x11;
    public static final int STYLEABLE_27_INDEX_3 = 0x3;
    public static final int STYLEABLE_72_INDEX_1 = 0x1;
    public static final int STYLEABLE_122_INDEX_13 = 0xd;
    public static final int STYLEABLE_125_INDEX_22 = 0x16;
    public static final int STYLEABLE_11_INDEX_1 = 0x1;
    public static final int STYLEABLE_23_INDEX_18 = 0x12;
    public static final int STYLEABLE_27_INDEX_4 = 0x4;
    /**
     * STYLEABLE_51 has three elements, all named. Position 0 holds 16843017.
     */
    public static final int STYLEABLE_51_INDEX_0 = 0x0;
    public static final int STYLEABLE_72_INDEX_2 = 0x2;
    public static final int STYLEABLE_122_INDEX_14 = 0xe;
    public static final int STYLEABLE_125_INDEX_23 = 0x17;
    public static final int STYLEABLE_11_INDEX_2 = 0x2;
    public static final int STYLEABLE_23_INDEX_19 = 0x13;
    public static final int STYLEABLE_27_INDEX_5 = 0x5;
    public static final int STYLEABLE_51_INDEX_1 = 0x1;
    /**
     * STYLEABLE_106 and STYLEABLE_107 each hold one id, 2130969090 and 2130968675, so INDEX_0 is
     * the only constant either can have.
     */
    public static final int STYLEABLE_106_INDEX_0 = 0x0;
    public static final int STYLEABLE_122_INDEX_15 = 0xf;
    public static final int STYLEABLE_125_INDEX_24 = 0x18;
    public static final int STYLEABLE_11_INDEX_3 = 0x3;
    public static final int STYLEABLE_23_INDEX_20 = 0x14;
    public static final int STYLEABLE_27_INDEX_6 = 0x6;
    public static final int STYLEABLE_51_INDEX_2 = 0x2;
    /**
     * STYLEABLE_73 has ten elements but constants only for positions 1 to 4 and 6 to 9. Position 0
     * holds 16843277 and position 5 holds 2130969343, and neither has a name. Position 1 holds
     * 2130968886.
     */
    public static final int STYLEABLE_73_INDEX_1 = 0x1;
    public static final int STYLEABLE_122_INDEX_16 = 0x10;
    public static final int STYLEABLE_125_INDEX_25 = 0x19;
    public static final int STYLEABLE_11_INDEX_4 = 0x4;
    public static final int STYLEABLE_73_INDEX_2 = 0x2;
    public static final int STYLEABLE_107_INDEX_0 = 0x0;
    public static final int STYLEABLE_122_INDEX_17 = 0x11;
    public static final int STYLEABLE_125_INDEX_26 = 0x1a;
    public static final int STYLEABLE_11_INDEX_5 = 0x5;
    public static final int STYLEABLE_73_INDEX_3 = 0x3;
    public static final int STYLEABLE_122_INDEX_18 = 0x12;
    public static final int STYLEABLE_125_INDEX_27 = 0x1b;
    public static final int STYLEABLE_11_INDEX_6 = 0x6;
    /**
     * STYLEABLE_29 holds 2130968761 and 2130968764, which INDEX_0 and INDEX_1 reach.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0x0;
    public static final int STYLEABLE_73_INDEX_4 = 0x4;
    public static final int STYLEABLE_122_INDEX_19 = 0x13;
    public static final int STYLEABLE_125_INDEX_28 = 0x1c;
    public static final int STYLEABLE_11_INDEX_7 = 0x7;
    /**
     * Names for STYLEABLE_26 cover 0 to 37 and 39 to 41. Position 0 holds 16842804, which is also
     * the first element of STYLEABLE_16, 17, 81, 126 and 128.
     */
    public static final int STYLEABLE_26_INDEX_0 = 0x0;
    public static final int STYLEABLE_29_INDEX_1 = 0x1;
    public static final int STYLEABLE_73_INDEX_6 = 0x6;
    /**
     * Position 0 of STYLEABLE_109 holds 2130968855, its smallest id.
     */
    public static final int STYLEABLE_109_INDEX_0 = 0x0;
    public static final int STYLEABLE_122_INDEX_20 = 0x14;
    public static final int STYLEABLE_125_INDEX_29 = 0x1d;
    public static final int STYLEABLE_26_INDEX_1 = 0x1;
    public static final int STYLEABLE_73_INDEX_7 = 0x7;
    public static final int STYLEABLE_109_INDEX_1 = 0x1;
    public static final int STYLEABLE_122_INDEX_21 = 0x15;
    public static final int STYLEABLE_125_INDEX_30 = 0x1e;
    public static final int STYLEABLE_26_INDEX_2 = 0x2;
    public static final int STYLEABLE_30_INDEX_0 = 0x0;
    public static final int STYLEABLE_73_INDEX_8 = 0x8;
    public static final int STYLEABLE_109_INDEX_2 = 0x2;
    public static final int STYLEABLE_122_INDEX_22 = 0x16;
    public static final int STYLEABLE_125_INDEX_31 = 0x1f;
    /**
     * STYLEABLE_13 holds three consecutive ids, 2130969214 to 2130969216, and each has a constant.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0x0;
    public static final int STYLEABLE_26_INDEX_3 = 0x3;
    public static final int STYLEABLE_30_INDEX_1 = 0x1;
    public static final int STYLEABLE_73_INDEX_9 = 0x9;
    public static final int STYLEABLE_96_INDEX_0 = 0x0;
    public static final int STYLEABLE_109_INDEX_3 = 0x3;
    public static final int STYLEABLE_122_INDEX_23 = 0x17;
    public static final int STYLEABLE_125_INDEX_32 = 0x20;
    public static final int STYLEABLE_13_INDEX_1 = 0x1;
    public static final int STYLEABLE_26_INDEX_4 = 0x4;
    public static final int STYLEABLE_30_INDEX_2 = 0x2;
    public static final int STYLEABLE_96_INDEX_1 = 0x1;
    public static final int STYLEABLE_109_INDEX_4 = 0x4;
    public static final int STYLEABLE_122_INDEX_24 = 0x18;
    public static final int STYLEABLE_125_INDEX_33 = 0x21;
    public static final int STYLEABLE_13_INDEX_2 = 0x2;
    public static final int STYLEABLE_26_INDEX_5 = 0x5;
    public static final int STYLEABLE_74_INDEX_0 = 0x0;
    public static final int STYLEABLE_96_INDEX_2 = 0x2;
    public static final int STYLEABLE_109_INDEX_5 = 0x5;
    /**
     * 0x19 is 25, the last position of the 26-element STYLEABLE_122, where every position has a
     * constant. It reaches 2130969563.
     */
    public static final int STYLEABLE_122_INDEX_25 = 0x19;
    public static final int STYLEABLE_125_INDEX_34 = 0x22;
    public static final int STYLEABLE_26_INDEX_6 = 0x6;
    public static final int STYLEABLE_74_INDEX_1 = 0x1;
    public static final int STYLEABLE_96_INDEX_3 = 0x3;
    public static final int STYLEABLE_109_INDEX_6 = 0x6;
    public static final int STYLEABLE_125_INDEX_35 = 0x23;
    public static final int STYLEABLE_26_INDEX_7 = 0x7;
    public static final int STYLEABLE_74_INDEX_2 = 0x2;
    public static final int STYLEABLE_96_INDEX_4 = 0x4;
    public static final int STYLEABLE_109_INDEX_7 = 0x7;
    /**
     * STYLEABLE_123 has 16 elements; names cover 0 to 10, 12 and 14. Positions 11, 13 and 15,
     * which hold 16844165, 2130969039 and 2130969619, have no name. Position 0 holds 16842901.
     */
    public static final int STYLEABLE_123_INDEX_0 = 0x0;
    public static final int STYLEABLE_125_INDEX_36 = 0x24;
    /**
     * Unlike the int constants, the arrays are not compile-time constants. Each is built when the
     * class initializes, and every reader shares that one object. final fixes only the reference,
     * so a write to an element changes it for every reader and moves the value that any INDEX
     * constant points at. STYLEABLE_1 has 29 elements and no INDEX constants in this class.
     */
    public static final int[] STYLEABLE_1 = {2130968645, 2130968653, 2130968654, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968881, 2130968903, 2130968904, 2130968938, 2130969052, 2130969059, 2130969065, 2130969066, 2130969070, 2130969083, 2130969105, 2130969239, 2130969335, 2130969392, 2130969400, 2130969401, 2130969521, 2130969525, 2130969641, 2130969654};
    /**
     * STYLEABLE_2 has one element, 16842931, which is also the first element of STYLEABLE_40,
     * STYLEABLE_65 and STYLEABLE_96.
     */
    public static final int[] STYLEABLE_2 = {16842931};
    public static final int[] STYLEABLE_3 = {16843071};
    /**
     * STYLEABLE_4 is empty: its length is 0 and a loop over it runs no iterations. Any index, 0
     * included, throws ArrayIndexOutOfBoundsException, and no constant refers to it.
     */
    public static final int[] STYLEABLE_4 = {};
    public static final int[] STYLEABLE_5 = {2130968645, 2130968653, 2130968772, 2130969052, 2130969525, 2130969654};
    public static final int[] STYLEABLE_6 = {2130968965, 2130969089};
    public static final int[] STYLEABLE_7 = {16842994, 2130968705, 2130968706, 2130969228, 2130969229, 2130969330, 2130969474, 2130969478};
    /**
     * STYLEABLE_8 and STYLEABLE_116 hold the same six ids in the same order, but separate
     * initializers create them as separate objects. == between them is false while Arrays.equals
     * is true, and a write to one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_9 = {16842960, 16843161};
    public static final int[] STYLEABLE_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] STYLEABLE_11 = {16842964, 16843919, 16844096, 2130968938, 2130968966, 2130969218, 2130969219, 2130969511};
    public static final int[] STYLEABLE_12 = {2130969505, 2130969506, 2130969508, 2130969509};
    public static final int[] STYLEABLE_13 = {2130969214, 2130969215, 2130969216};
    public static final int[] STYLEABLE_14 = {16843033, 2130969495, 2130969639, 2130969640};
    public static final int[] STYLEABLE_15 = {16843074, 2130969635, 2130969636, 2130969637};
    public static final int[] STYLEABLE_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_17 = {16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968919, 2130968920, 2130968921, 2130968922, 2130968924, 2130968925, 2130968926, 2130968927, 2130968942, 2130968997, 2130969030, 2130969039, 2130969132, 2130969221, 2130969570, 2130969619};
    /**
     * The ids in STYLEABLE_18 rise from start to end: two small ids come first, followed by a long
     * run of large ones.
     */
    public static final int[] STYLEABLE_18 = {16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968614, 2130968616, 2130968617, 2130968618, 2130968619, 2130968637, 2130968680, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968708, 2130968709, 2130968725, 2130968735, 2130968785, 2130968787, 2130968788, 2130968790, 2130968791, 2130968792, 2130968793, 2130968812, 2130968814, 2130968825, 2130968853, 2130968899, 2130968900, 2130968901, 2130968909, 2130968914, 2130968931, 2130968932, 2130968935, 2130968936, 2130968937, 2130969065, 2130969081, 2130969224, 2130969225, 2130969226, 2130969227, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969364, 2130969365, 2130969366, 2130969391, 2130969393, 2130969405, 2130969407, 2130969408, 2130969409, 2130969430, 2130969433, 2130969434, 2130969435, 2130969488, 2130969489, 2130969534, 2130969593, 2130969595, 2130969596, 2130969597, 2130969599, 2130969600, 2130969601, 2130969602, 2130969608, 2130969609, 2130969656, 2130969657, 2130969659, 2130969660, 2130969692, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710};
    public static final int[] STYLEABLE_19 = {2130968646, 2130968657, 2130968658, 2130968660, 2130968661, 2130968662, 2130969067, 2130969068, 2130969287, 2130969345, 2130969690, 2130969691};
    public static final int[] STYLEABLE_20 = {16843065, 2130969057, 2130969084, 2130969299, 2130969464, 2130969466, 2130969668, 2130969671, 2130969673};
    public static final int[] STYLEABLE_21 = {2130968655, 2130968938, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969060, 2130969334, 2130969357, 2130969359, 2130969360};
    public static final int[] STYLEABLE_22 = {16843072, 2130969099};
    /**
     * STYLEABLE_23 ends with 2130969438 and 2130969441, the pair that also closes STYLEABLE_79 and
     * sits inside STYLEABLE_26, 46, 71, 96 and 125.
     */
    public static final int[] STYLEABLE_23 = {16843039, 16843040, 16843840, 2130968655, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 2130969046, 2130969244, 2130969245, 2130969246, 2130969357, 2130969359, 2130969360, 2130969363, 2130969438, 2130969441};
    public static final int[] STYLEABLE_24 = {2130968623};
    public static final int[] STYLEABLE_25 = {16843071, 16843072, 2130968712, 2130968713, 2130968714, 2130968716, 2130968717, 2130968718, 2130968844, 2130968845, 2130968847, 2130968848, 2130968850};
    /**
     * Inserting or removing an id here shifts every later element, so each STYLEABLE_26 INDEX
     * constant past that point would have to be renumbered to match. As one example,
     * STYLEABLE_26_INDEX_37 reaches 2130969438, the same id found at STYLEABLE_79[0] and
     * STYLEABLE_125[57].
     */
    public static final int[] STYLEABLE_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968728, 2130968729, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968751, 2130968752, 2130968753, 2130968755, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968952, 2130969058, 2130969071, 2130969075, 2130969417, 2130969438, 2130969441, 2130969471, 2130969610, 2130969620};
    public static final int[] STYLEABLE_27 = {2130968727, 2130968747, 2130968748, 2130968749, 2130969436, 2130969479, 2130969480};
    public static final int[] STYLEABLE_28 = {2130969085, 2130969087, 2130969088};
    public static final int[] STYLEABLE_29 = {2130968761, 2130968764};
    public static final int[] STYLEABLE_30 = {2130968762, 2130969275, 2130969437};
    public static final int[] STYLEABLE_31 = {2130968776, 2130968777, 2130968778, 2130968851, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968982, 2130969041, 2130969291, 2130969425, 2130969427, 2130969512, 2130969641, 2130969643, 2130969644, 2130969651, 2130969655};
    public static final int[] STYLEABLE_32 = {2130969143, 2130969144};
    public static final int[] STYLEABLE_33 = {16843173, 16843551, 16844359, 2130968624, 2130969128};
    public static final int[] STYLEABLE_34 = {16843015, 2130968703, 2130968710, 2130968711};
    /**
     * STYLEABLE_35 and STYLEABLE_38 share a long run starting at 2130969148, but STYLEABLE_38 has
     * three extra ids before it. That id is therefore STYLEABLE_35[52] but STYLEABLE_38[55], and a
     * position taken from one array does not carry over to the other.
     */
    public static final int[] STYLEABLE_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968665, 2130968666, 2130968667, 2130968721, 2130968834, 2130968918, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969324, 2130969325, 2130969372, 2130969379, 2130969677, 2130969679, 2130969693};
    public static final int[] STYLEABLE_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968665, 2130968666, 2130968667, 2130968721, 2130968831, 2130968834, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969136, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969209};
    public static final int[] STYLEABLE_37 = {2130968836, 2130969384};
    public static final int[] STYLEABLE_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968665, 2130968666, 2130968667, 2130968721, 2130968834, 2130968896, 2130968918, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969324, 2130969325, 2130969372, 2130969379, 2130969677, 2130969679};
    public static final int[] STYLEABLE_39 = {2130969127, 2130969510};
    public static final int[] STYLEABLE_40 = {16842931, 2130969140, 2130969141, 2130969142, 2130969190, 2130969203, 2130969204};
    public static final int[] STYLEABLE_41 = {2130968636, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968882, 2130968883};
    public static final int[] STYLEABLE_42 = {2130968634, 2130968635, 2130968663, 2130968784, 2130968923, 2130969045, 2130969487, 2130969623};
    /**
     * STYLEABLE_43 holds only 2130968938. That id is at position 1 of STYLEABLE_21 and
     * STYLEABLE_44, position 3 of STYLEABLE_11 and position 4 of STYLEABLE_46.
     */
    public static final int[] STYLEABLE_43 = {2130968938};
    public static final int[] STYLEABLE_44 = {2130968775, 2130968938, 2130968976, 2130969058, 2130969471, 2130969475};
    public static final int[] STYLEABLE_45 = {2130968668, 2130968669};
    public static final int[] STYLEABLE_46 = {16842766, 2130968655, 2130968656, 2130968679, 2130968938, 2130968952, 2130968988, 2130968989, 2130969058, 2130969069, 2130969289, 2130969398, 2130969417, 2130969438, 2130969441, 2130969471, 2130969686};
    public static final int[] STYLEABLE_47 = {2130968668};
    public static final int[] STYLEABLE_48 = {2130969116, 2130969222};
    /**
     * STYLEABLE_49 holds seven consecutive ids, 2130969031 to 2130969037, with no INDEX constants.
     */
    public static final int[] STYLEABLE_49 = {2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037};
    public static final int[] STYLEABLE_50 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969029, 2130969038, 2130969039, 2130969040, 2130969684};
    public static final int[] STYLEABLE_51 = {16843017, 16843264, 2130969042};
    public static final int[] STYLEABLE_52 = {16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_53 = {16842755, 16842961};
    public static final int[] STYLEABLE_54 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_55 = {16843173, 16844052};
    public static final int[] STYLEABLE_56 = {2130968626, 2130968697, 2130968852, 2130968872, 2130969355, 2130969418, 2130969419, 2130969423, 2130969695};
    public static final int[] STYLEABLE_57 = {2130969244, 2130969245, 2130969246, 2130969357, 2130969359, 2130969360, 2130969363};
    public static final int[] STYLEABLE_58 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968874, 2130969043, 2130969324, 2130969326, 2130969677, 2130969679};
    public static final int[] STYLEABLE_59 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968874, 2130969043, 2130969324, 2130969326, 2130969677, 2130969679, 2130969697, 2130969698, 2130969699, 2130969700};
    public static final int[] STYLEABLE_60 = {2130968874, 2130968918, 2130969043, 2130969125, 2130969326, 2130969372, 2130969374, 2130969375, 2130969376, 2130969377, 2130969481, 2130969677};
    public static final int[] STYLEABLE_61 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968874, 2130969043, 2130969324, 2130969326, 2130969677, 2130969679, 2130969696, 2130969697, 2130969698, 2130969699};
    public static final int[] STYLEABLE_62 = {2130969043, 2130969326, 2130969327, 2130969328, 2130969347, 2130969349, 2130969350, 2130969681, 2130969682, 2130969683};
    public static final int[] STYLEABLE_63 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968665, 2130968666, 2130968667, 2130968721, 2130968834, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969191, 2130969192, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969288, 2130969293, 2130969298, 2130969302};
    public static final int[] STYLEABLE_64 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968904, 2130968912, 2130969294, 2130969470};
    public static final int[] STYLEABLE_65 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_66 = {2130969082, 2130969086};
    public static final int[] STYLEABLE_67 = {16843436, 16843437};
    public static final int[] STYLEABLE_68 = {2130968648, 2130968649, 2130968650, 2130968651};
    public static final int[] STYLEABLE_69 = {2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252};
    public static final int[] STYLEABLE_70 = {16843296, 2130969476, 2130969477};
    public static final int[] STYLEABLE_71 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968860, 2130968938, 2130969070, 2130969072, 2130969073, 2130969074, 2130969076, 2130969077, 2130969417, 2130969438, 2130969441, 2130969513, 2130969514};
    public static final int[] STYLEABLE_72 = {2130968726, 2130969436, 2130969480};
    /**
     * The last id of STYLEABLE_73, 2130969713, is below Integer.MAX_VALUE, 2147483647, so it fits
     * in an int literal without wrapping to a negative value.
     */
    public static final int[] STYLEABLE_73 = {16843277, 2130968886, 2130968887, 2130968888, 2130968889, 2130969343, 2130969406, 2130969711, 2130969712, 2130969713};
    /**
     * All ten positions of STYLEABLE_74 have constants. The first four elements are small ids, and
     * position 4 onward holds large ones, starting with 2130969097.
     */
    public static final int[] STYLEABLE_74 = {16843191, 16843192, 16843193, 16843194, 2130969097, 2130969109, 2130969110, 2130969117, 2130969118, 2130969122};
    public static final int[] STYLEABLE_75 = {16843237, 2130968715, 2130968728, 2130968730, 2130968731, 2130968732, 2130968733, 2130969417, 2130969438, 2130969441, 2130969507, 2130969513, 2130969514};
    public static final int[] STYLEABLE_76 = {2130968710, 2130968720, 2130969688};
    public static final int[] STYLEABLE_77 = {2130968905, 2130968910, 2130968911, 2130968913, 2130969133};
    public static final int[] STYLEABLE_78 = {2130968710, 2130969688};
    public static final int[] STYLEABLE_79 = {2130969438, 2130969441};
    public static final int[] STYLEABLE_80 = {16843958, 16844159, 2130969221};
    public static final int[] STYLEABLE_81 = {16842804, 16844159, 2130969221};
    public static final int[] STYLEABLE_82 = {2130968763, 2130969126};
    public static final int[] STYLEABLE_83 = {2130969240, 2130969242, 2130969334, 2130969522, 2130969642};
    public static final int[] STYLEABLE_84 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_85 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968625, 2130968837, 2130969076, 2130969077, 2130969346, 2130969465, 2130969662};
    public static final int[] STYLEABLE_86 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969397, 2130969515};
    public static final int[] STYLEABLE_87 = {2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308};
    public static final int[] STYLEABLE_88 = {2130968628, 2130968918, 2130969323, 2130969325, 2130969372, 2130969677};
    public static final int[] STYLEABLE_89 = {2130969348, 2130969351};
    public static final int[] STYLEABLE_90 = {2130968631, 2130968873, 2130969136, 2130969309, 2130969324, 2130969472};
    public static final int[] STYLEABLE_91 = {2130968890, 2130969137};
    public static final int[] STYLEABLE_92 = {2130969566, 2130969567, 2130969568};
    public static final int[] STYLEABLE_93 = {16843093, 16843097, 16843173, 2130969243, 2130969438};
    public static final int[] STYLEABLE_94 = {2130968655, 2130968938, 2130969095, 2130969096, 2130969101, 2130969102, 2130969106, 2130969107, 2130969108, 2130969120, 2130969121, 2130969122, 2130969131, 2130969295};
    public static final int[] STYLEABLE_95 = {2130969051, 2130969104, 2130969296, 2130969357, 2130969363};
    /**
     * STYLEABLE_96 has 35 elements and starts with 16842931, the single element of STYLEABLE_2.
     * Its constants skip positions 28 and 29.
     */
    public static final int[] STYLEABLE_96 = {16842931, 16842964, 16842973, 16843039, 2130968682, 2130968910, 2130968911, 2130968929, 2130968938, 2130969051, 2130969096, 2130969098, 2130969100, 2130969101, 2130969102, 2130969103, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969119, 2130969122, 2130969123, 2130969295, 2130969438, 2130969441, 2130969516, 2130969517, 2130969518, 2130969519, 2130969663};
    public static final int[] STYLEABLE_97 = {2130968760, 2130969564};
    public static final int[] STYLEABLE_98 = {2130968915, 2130968916, 2130968917, 2130969220, 2130969284, 2130969292, 2130969329, 2130969341, 2130969352, 2130969664, 2130969665, 2130969666};
    public static final int[] STYLEABLE_99 = {16843126, 16843465, 2130969354};
    public static final int[] STYLEABLE_100 = {2130969504};
    public static final int[] STYLEABLE_101 = {16842972, 16843551, 2130969179, 2130969324, 2130969693};
    public static final int[] STYLEABLE_102 = {2130969275};
    public static final int[] STYLEABLE_103 = {2130969300, 2130969689};
    public static final int[] STYLEABLE_104 = {2130969356, 2130969362};
    public static final int[] STYLEABLE_105 = {16842948, 16842987, 16842993, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130969138, 2130969416, 2130969486, 2130969496};
    public static final int[] STYLEABLE_106 = {2130969090};
    public static final int[] STYLEABLE_107 = {2130968675};
    public static final int[] STYLEABLE_108 = {16842970, 16843039, 16843296, 16843364, 2130968765, 2130968830, 2130968892, 2130969047, 2130969078, 2130969135, 2130969402, 2130969403, 2130969428, 2130969429, 2130969520, 2130969529, 2130969694};
    /**
     * Because 2130968860 is absent from this run, STYLEABLE_109_INDEX_5 reaches 2130968861 rather
     * than 2130968860.
     */
    public static final int[] STYLEABLE_109 = {2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865};
    public static final int[] STYLEABLE_110 = {2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130969438, 2130969441, 2130969513, 2130969514};
    public static final int[] STYLEABLE_111 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969049, 2130969050, 2130969129, 2130969130, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969632, 2130969633, 2130969634, 2130969638, 2130969668, 2130969669, 2130969670, 2130969672};
    public static final int[] STYLEABLE_112 = {2130969483, 2130969484, 2130969485};
    public static final int[] STYLEABLE_113 = {16843039, 2130968611, 2130968629, 2130968652, 2130968655, 2130968656, 2130968938, 2130969285};
    public static final int[] STYLEABLE_114 = {16842930, 16843126, 16843131, 16843362, 2130969392};
    public static final int[] STYLEABLE_115 = {16842960, 2130968835};
    /**
     * STYLEABLE_116 matches STYLEABLE_8 element by element. Neither has INDEX constants here, so
     * nothing ties a position name to either one.
     */
    public static final int[] STYLEABLE_116 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_117 = {16843161};
    public static final int[] STYLEABLE_118 = {2130968893};
    public static final int[] STYLEABLE_119 = {16843044, 16843045, 16843074, 2130969473, 2130969494, 2130969532, 2130969533, 2130969535, 2130969629, 2130969630, 2130969631, 2130969667, 2130969674, 2130969675};
    public static final int[] STYLEABLE_120 = {2130969688};
    public static final int[] STYLEABLE_121 = {16842754, 16842994, 16843087};
    /**
     * STYLEABLE_122 runs through consecutive ids 2130969536 to 2130969557 at positions 0 to 21,
     * then skips, so position 22 holds 2130969559 and position 25 holds 2130969563.
     */
    public static final int[] STYLEABLE_122 = {2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969559, 2130969561, 2130969562, 2130969563};
    /**
     * STYLEABLE_123 has six leading small ids at positions 0 to 5, followed by four at positions 6
     * to 9.
     */
    public static final int[] STYLEABLE_123 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969030, 2130969039, 2130969570, 2130969619};
    public static final int[] STYLEABLE_124 = {2130969614};
    /**
     * The pair 2130969438 and 2130969441 sits at positions 57 and 58 of STYLEABLE_125, between the
     * runs reached by INDEX_56 and INDEX_59.
     */
    public static final int[] STYLEABLE_125 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968967, 2130969053, 2130969054, 2130969055, 2130969056, 2130969061, 2130969062, 2130969063, 2130969064, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969381, 2130969382, 2130969383, 2130969394, 2130969395, 2130969396, 2130969438, 2130969441, 2130969499, 2130969500, 2130969501, 2130969502, 2130969503, 2130969526, 2130969527, 2130969528};
    /**
     * STYLEABLE_126 has three elements, each named by a constant, and its first, 16842804, also
     * starts STYLEABLE_26. STYLEABLE_126_INDEX_0 and STYLEABLE_26_INDEX_0 therefore read equal
     * ids.
     */
    public static final int[] STYLEABLE_126 = {16842804, 2130968950, 2130968951};
    public static final int[] STYLEABLE_127 = {16842927, 16843072, 2130968704, 2130968773, 2130968774, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130969239, 2130969241, 2130969286, 2130969295, 2130969332, 2130969333, 2130969392, 2130969521, 2130969523, 2130969524, 2130969641, 2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969652, 2130969653};
    public static final int[] STYLEABLE_128 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968655};
    public static final int[] STYLEABLE_129 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] STYLEABLE_130 = {16842960, 2130968643, 2130968832, 2130968833, 2130968933, 2130969137, 2130969321, 2130969372, 2130969497, 2130969676, 2130969678};
    public static final int[] STYLEABLE_131 = {2130968835, 2130969411, 2130969412, 2130969413, 2130969414};
    public static final int[] STYLEABLE_132 = {16842752, 16842970, 2130969358, 2130969361, 2130969621};
    public static final int[] STYLEABLE_133 = {16842964, 2130968655, 2130968656};
    /**
     * STYLEABLE_134 holds only 16842948, which is also the first element of STYLEABLE_35, 36, 38,
     * 63 and 105.
     */
    public static final int[] STYLEABLE_134 = {16842948};
    /**
     * STYLEABLE_135 has three elements and no INDEX constants here. Its valid positions are 0 to
     * 2, and position 3 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_135 = {16842960, 16842994, 16842995};
}
