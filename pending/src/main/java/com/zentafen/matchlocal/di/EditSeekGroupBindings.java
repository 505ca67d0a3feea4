package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.edit.seek.EditSeekGroupFragment;

/**
 * Only declares Factory and Builder for EditSeekGroupFragment; no members of its own.
 */
public abstract class EditSeekGroupBindings {
    public interface Factory extends b.a.b_2<EditSeekGroupFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<EditSeekGroupFragment> {}
    }
}
