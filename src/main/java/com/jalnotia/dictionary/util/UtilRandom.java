/*
 * Picks random integers from an inclusive range for choosing indices. Every method draws through
 * random(min, max). The overloads either redraw until the value avoids the given indices, choose
 * between two ranges, or return ten draws.
 */
package com.jalnotia.dictionary.util;

public class UtilRandom {
    /**
     * Redraws until the result differs from sampleIndex, so the range must contain some other
     * value or the loop never ends. When min and max are both zero it returns 0 without checking
     * sampleIndex.
     */
    public static int getRandomIndex(int sampleIndex, int min, int max) {
        int random = 0;
        if (min == 0 && max == 0) {
            return 0;
        }
        do {
            random = random(min, max);
        }
        while (random == sampleIndex);
        return random;
    }

    public static int getRandomIndex(int sampleIndex1, int sampleIndex2, int sampleIndex3, int min, int max) {
        int random = 0;
        if (min == 0 && max == 0) {
            return 0;
        }
        do {
            random = random(min, max);
        }
        while (random == sampleIndex1 || random == sampleIndex2 || random == sampleIndex3);
        return random;
    }

    /**
     * random(1, 2) picks the first or second range with roughly equal odds, and the value is then
     * drawn from that range.
     */
    public static int getRandomIndex(int min1, int max1, int min2, int max2) {
        int ran = random(1, 2);
        if (ran == 1)
            return random(min1, max1);
        else
            return random(min2, max2);
    }

    /**
     * Returns ten independent draws from the same range, so values may repeat.
     */
    public static int[] getRandomIndex(int min, int max) {
        int ranIndex1 = random(min, max);
        int ranIndex2 = random(min, max);
        int ranIndex3 = random(min, max);
        int ranIndex4 = random(min, max);
        int ranIndex5 = random(min, max);

        int ranIndex6 = random(min, max);
        int ranIndex7 = random(min, max);
        int ranIndex8 = random(min, max);
        int ranIndex9 = random(min, max);
        int ranIndex10 = random(min, max);
        return new int[]{ranIndex1, ranIndex2, ranIndex3, ranIndex4, ranIndex5, ranIndex6, ranIndex7, ranIndex8, ranIndex9, ranIndex10};
    }

    public static int random(int min, int max) {
        int ranIndex;
        if (min == 0 && max == 0) {
            return 0;
        }

        // Discards between 0 and 99 Math.random values; the count is the current time in
        // milliseconds modulo 100.
        for (int i = 0; i < System.currentTimeMillis() % 100; ++i) {
            Math.random();
        }
        // Scales [0,1) onto min..max inclusive. For min 1 and max 3, r*3+1 lies in [1,4) and
        // truncates to 1, 2 or 3.
        ranIndex = (int) (Math.random() * (max - min + 1) + min);

        // The clamps keep the result in range where truncation toward zero could step outside it,
        // as with negative bounds: for max -1, a value of -0.5 truncates to 0.
        if ((ranIndex > max))
            ranIndex = max;
        if ((ranIndex < min))
            ranIndex = min;

        return ranIndex;
    }
}
