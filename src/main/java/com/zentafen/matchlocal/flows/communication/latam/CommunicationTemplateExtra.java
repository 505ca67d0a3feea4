/*
 * The constant names serve as intent extra keys through name(), so renaming a constant changes its
 * key.
 */
package com.zentafen.matchlocal.flows.communication.latam;

public enum CommunicationTemplateExtra {
    TARGET_USER_ID,
    TARGET_USER_HANDLE,
    TARGET_USER_ENCRYPTED_ID,
}
