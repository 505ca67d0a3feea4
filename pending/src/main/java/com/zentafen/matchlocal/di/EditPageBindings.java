package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditPageFragment;

/**
 * Only declares Factory and Builder for EditPageFragment; no members of its own.
 */
public abstract class EditPageBindings {
    public interface Factory extends b.a.b_2<EditPageFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditPageFragment> {}
    }
}
