package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditLifestyleFragment;

/**
 * Only declares Factory and Builder for EditLifestyleFragment; no members of its own.
 */
public abstract class EditLifestyleFragmentBindings {
    public interface Factory extends b.a.b_2<EditLifestyleFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditLifestyleFragment> {}
    }
}
