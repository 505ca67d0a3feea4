/*
 * Callback that receives the int index of a selected user.
 */
package com.zentafen.matchlocal.flows.missedconnection;

public interface UserSelectionListener {
    void onUserSelected(int index);
}
