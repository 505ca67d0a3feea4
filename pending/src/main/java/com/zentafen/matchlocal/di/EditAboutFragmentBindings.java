package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditAboutFragment;

/**
 * Only declares Factory and Builder for EditAboutFragment; no members of its own.
 */
public abstract class EditAboutFragmentBindings {
    public interface Factory extends b.a.b_2<EditAboutFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditAboutFragment> {}
    }
}
