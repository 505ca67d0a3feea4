package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditRelationshipFragment;

/**
 * Only declares Factory and Builder for EditRelationshipFragment; no members of its own.
 */
public abstract class EditRelationshipFragmentBindings {
    public interface Factory extends b.a.b_2<EditRelationshipFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditRelationshipFragment> {}
    }
}
