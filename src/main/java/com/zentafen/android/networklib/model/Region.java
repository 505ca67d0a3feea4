/*
 * Holds a region parsed from JSON: its name, an "Iso2" string, an abbreviation, a numeric code and
 * whether it has subregions. It also nests a fixed pair of region levels.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Region {
    @SerializedName("Abbreviation")
    private String abbreviation;

    @SerializedName("Code")
    private int code;

    @SerializedName("HasSubRegions")
    private boolean hasSubRegions;

    @SerializedName("Iso2")
    private String iso2;

    @SerializedName("Name")
    private String name;

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isHasSubRegions() {
        return hasSubRegions;
    }

    public void setHasSubRegions(boolean hasSubRegions) {
        this.hasSubRegions = hasSubRegions;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The two fixed levels form a chain: SECOND_LEVEL (level 2) has TOP_LEVEL (level 3) as its
     * parent, and TOP_LEVEL has none. Because the constructor is private, no other levels can be
     * made outside Region.
     */
    public static final class RegionLevel implements Serializable {
        /**
         * Must be declared first, because static fields initialize in order and SECOND_LEVEL reads
         * this one as its parent; swapping them would leave that parent null.
         */
        public static final RegionLevel TOP_LEVEL = new RegionLevel(3, null);
        public static final RegionLevel SECOND_LEVEL = new RegionLevel(2, TOP_LEVEL);

        private int level;
        private RegionLevel parent;

        private RegionLevel(int level, RegionLevel parent) {
            this.level = level;
            this.parent = parent;
        }
    }
}
