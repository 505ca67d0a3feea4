package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.EditPhotosSectionFragment;

/**
 * Only declares Factory and Builder for EditPhotosSectionFragment; no members of its own.
 */
public abstract class EditPhotosSectionBindings {
    public interface Factory extends b.a.b_2<EditPhotosSectionFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditPhotosSectionFragment> {}
    }
}
