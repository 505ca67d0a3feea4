package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditAppearanceFragment;

/**
 * Only declares Factory and Builder for EditAppearanceFragment; no members of its own.
 */
public abstract class EditAppearanceFragmentBindings {
    public interface Factory extends b.a.b_2<EditAppearanceFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditAppearanceFragment> {}
    }
}
