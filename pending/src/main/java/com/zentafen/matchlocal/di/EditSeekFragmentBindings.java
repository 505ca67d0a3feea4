package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.seek.EditSeekFragment;

/**
 * Only declares Factory and Builder for EditSeekFragment; no members of its own.
 */
public abstract class EditSeekFragmentBindings {
    public interface Factory extends b.a.b_2<EditSeekFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditSeekFragment> {}
    }
}
