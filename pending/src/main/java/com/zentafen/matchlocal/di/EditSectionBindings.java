package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditSectionFragment;

/**
 * Only declares Factory and Builder for EditSectionFragment; no members of its own.
 */
public abstract class EditSectionBindings {
    public interface Factory extends b.a.b_2<EditSectionFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditSectionFragment> {}
    }
}
