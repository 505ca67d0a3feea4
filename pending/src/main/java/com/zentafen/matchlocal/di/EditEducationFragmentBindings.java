package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditEducationFragment;

/**
 * Only declares Factory and Builder for EditEducationFragment; no members of its own.
 */
public abstract class EditEducationFragmentBindings {
    public interface Factory extends b.a.b_2<EditEducationFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditEducationFragment> {}
    }
}
