package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.newdiscover.DiscoverFragment;

/**
 * Only declares Factory and Builder for DiscoverFragment; no members of its own.
 */
public abstract class DiscoverFragmentBindings {
    public interface Factory extends b.a.b_2<DiscoverFragment> {
        public static abstract class Builder extends b.a.b_2.a_2<DiscoverFragment> {
        }
    }

}
