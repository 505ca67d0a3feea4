package com.zentafen.android.networklib.util;

/**
 * One interest or answer shown in a list: its label, whether it is shared with the viewer (shown
 * highlighted), and its code. Two entries with the same code are equal.
 */
public class Interest {
    private final String name;
    private final boolean common;
    private final String code;

    public Interest(String name, boolean common, String code) {
        this.name = name;
        this.common = common;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public boolean isCommon() {
        return common;
    }

    public boolean isHighlighted() {
        return common;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Interest && (code == null ? ((Interest) o).code == null : code.equals(((Interest) o).code));
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
