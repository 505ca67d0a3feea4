package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditProfileFragment;

/**
 * Only declares Factory and Builder for EditProfileFragment; no members of its own.
 */
public abstract class EditProfileFragmentBindings {
    public interface Factory extends b.a.b_2<EditProfileFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditProfileFragment> {
        }
    }
}
