package com.zentafen.matchlocal.appbase;

/**
 * A fragment that may consume the back press of its host activity before the activity handles it.
 */
public interface MatchBackHandler {

    /** @return true when the fragment handled the press and the activity must stay as it is */
    boolean handleBackPressed();
}
