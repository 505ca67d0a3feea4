package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditWorkFragment;

/**
 * Only declares Factory and Builder for EditWorkFragment; no members of its own.
 */
public abstract class EditWorkFragmentBindings {
    public interface Factory extends b.a.b_2<EditWorkFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditWorkFragment> {}
    }
}
