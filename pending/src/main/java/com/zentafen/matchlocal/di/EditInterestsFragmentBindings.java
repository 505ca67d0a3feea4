package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditInterestsFragment;

/**
 * Only declares Factory and Builder for EditInterestsFragment; no members of its own.
 */
public abstract class EditInterestsFragmentBindings {
    public interface Factory extends b.a.b_2<EditInterestsFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditInterestsFragment> {}
    }
}
