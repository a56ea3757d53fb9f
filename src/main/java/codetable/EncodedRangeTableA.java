/*
 * Keeps a fixed table of packed int pairs built through IdPairs and reports whether a given pair
 * is listed, with IdPairs doing the lookup.
 */
package codetable;

public class EncodedRangeTableA {
    private static final long[] RANGES = IdPairs.table(
        IdPairs.pack(0x4348, 0x5523),
        IdPairs.pack(0x1A86, 0x7523),
        IdPairs.pack(0x1A86, 0x5523),
        IdPairs.pack(0x1A86, 0x445)
    );

    /**
     * Checks the pair (cp0, cp1) against the four packed entries in RANGES.
     */
    public static boolean contains(int cp0, int cp1) {
        return IdPairs.contains(EncodedRangeTableA.RANGES, cp0, cp1);
    }
}
