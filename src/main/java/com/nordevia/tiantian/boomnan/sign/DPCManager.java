/*
 * Keeps one process-wide map from a month to the set of its decorated days. setDecorBG parses day
 * strings into that map, isDecorBG answers per year, month and day while DatePicker2 draws, and
 * clearnDATE_CACHE empties it. Strings are normalised through Integer.parseInt so the stored keys
 * match the plain int-to-string keys built at lookup time.
 */
package com.nordevia.tiantian.boomnan.sign;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Which days of which months carry a decor mark (the signed days). Days come as "yyyy-M-d".
 */
public class DPCManager {
    /**
     * Created lazily on the first getInstance call; the cache itself is static, so every instance
     * would see the same marks.
     */
    private static DPCManager sManager;

    /** "yyyy:M" -> the decorated days of that month, as "d". */
    private static final HashMap<String, Set<String>> DATE_CACHE = new HashMap<>();

    private DPCManager() {
    }

    public static DPCManager getInstance() {
        if (sManager == null) {
            sManager = new DPCManager();
        }
        return sManager;
    }

    public void setDecorBG(List<String> days) {
        for (String date : days) {
            String[] parts = date.split("-");
            // parseInt drops leading zeros, so a month part "03" gives the key "yyyy:3", matching
            // the "year:month" key isDecorBG builds from ints.
            String key = Integer.parseInt(parts[0]) + ":" + Integer.parseInt(parts[1]);
            Set<String> set = DATE_CACHE.get(key);
            if (set == null) {
                set = new HashSet<>();
                // New sets are stored before the add below, so later days of the same month join
                // the existing set; adding a day twice has no effect.
                DATE_CACHE.put(key, set);
            }
            // A day part "05" is stored as "5", the same string String.valueOf(5) gives in
            // isDecorBG.
            set.add(String.valueOf(Integer.parseInt(parts[2])));
        }
    }

    /**
     * Removes the marks of every month, not just one; call it before setDecorBG when the whole
     * list is replaced.
     */
    public void clearnDATE_CACHE() {
        DATE_CACHE.clear();
    }

    public boolean isDecorBG(int year, int month, int day) {
        Set<String> set = DATE_CACHE.get(year + ":" + month);
        // A month with no entry yields false without looking at the day.
        return set != null && set.contains(String.valueOf(day));
    }
}
