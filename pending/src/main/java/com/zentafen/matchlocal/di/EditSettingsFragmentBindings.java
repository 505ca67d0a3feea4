package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditSettingsFragment;

/**
 * Only declares Factory and Builder for EditSettingsFragment; no members of its own.
 */
public abstract class EditSettingsFragmentBindings {
    public interface Factory extends b.a.b_2<EditSettingsFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditSettingsFragment> {}
    }
}
