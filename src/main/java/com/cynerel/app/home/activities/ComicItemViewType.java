/*
 * Maps integer view-type codes to comic list sections, with DEFAULT using 0.
 */
package com.cynerel.app.home.activities;

import java.util.HashMap;
import java.util.Map;

public enum ComicItemViewType {
    
    FEATURED(23), NEW_RELEASE(24), FREE(26), TOP_RATED(29),
    DEFAULT (0);

    private final Integer value;
    
    /**
     * Filled once in the static block. get returns null for an unlisted code such as 25.
     */
    private static final Map<Integer, ComicItemViewType> lookup = new HashMap<>();

    static {
        for (ComicItemViewType type : ComicItemViewType.values()) {
            lookup.put(type.getValue(), type);
        }
    }

    ComicItemViewType(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    public static ComicItemViewType get(Integer viewType) {
        return lookup.get(viewType);
    }
}
