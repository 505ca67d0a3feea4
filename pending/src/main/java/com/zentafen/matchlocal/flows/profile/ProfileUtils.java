package com.zentafen.matchlocal.flows.profile;

/**
 * Has no members, so it holds no state and no behavior.
 */
public class ProfileUtils {
}
