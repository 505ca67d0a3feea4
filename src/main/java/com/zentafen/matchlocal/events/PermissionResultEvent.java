package com.zentafen.matchlocal.events;

public class PermissionResultEvent {

    private final int requestCode;
    private final String[] permissions;
    private final int[] grantResults;

    /**
     * Copies the arrays on the way in, and the results again on the way out, so later changes on either
     * side never leak. Null arrays throw NullPointerException.
     */
    public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions.clone();
        this.grantResults = grantResults.clone();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int[] getGrantResults() {
        return grantResults.clone();
    }
}
