package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditReligionFragment;

/**
 * Only declares Factory and Builder for EditReligionFragment; no members of its own.
 */
public abstract class EditReligionFragmentBindings {
    public interface Factory extends b.a.b_2<EditReligionFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditReligionFragment> {}
    }
}
