package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditProfileActivity;

/**
 * Only declares Factory and Builder for EditProfileActivity; no members of its own.
 */
public abstract class EditProfileActivityBindings {
    public interface Factory extends b.a.b_2<EditProfileActivity> {
        public static abstract class Builder extends b.a.b_2.a_2<EditProfileActivity> {
        }
    }
}
