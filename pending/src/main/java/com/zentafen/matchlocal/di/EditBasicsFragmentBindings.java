package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditBasicsFragment;

/**
 * Only declares Factory and Builder for EditBasicsFragment; no members of its own.
 */
public abstract class EditBasicsFragmentBindings {
    public interface Factory extends b.a.b_2<EditBasicsFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditBasicsFragment> {}
    }
}
