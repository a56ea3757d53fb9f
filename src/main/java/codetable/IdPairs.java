package codetable;

import java.util.Arrays;

/**
 * Packs (cp0, cp1) pairs into longs and looks them up in a sorted table, so the tables may list
 * their pairs in any order.
 */
final class IdPairs {

    private IdPairs() {
    }

    static long pack(int cp0, int cp1) {
        return ((long) cp0 << 32) | (cp1 & 0xFFFFFFFFL);
    }

    /**
     * Sorts the given pairs in place so contains can search them.
     */
    static long[] table(long... pairs) {
        Arrays.sort(pairs);
        return pairs;
    }

    static boolean contains(long[] table, int cp0, int cp1) {
        return Arrays.binarySearch(table, pack(cp0, cp1)) >= 0;
    }
}
