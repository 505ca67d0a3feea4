package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditBackgroundFragment;

/**
 * Only declares Factory and Builder for EditBackgroundFragment; no members of its own.
 */
public abstract class EditBackgroundFragmentBindings {
    public interface Factory extends b.a.b_2<EditBackgroundFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditBackgroundFragment> {}
    }
}
