package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.flows.missedconnection.NearbyActivity;

/**
 * Only declares Factory and Builder for NearbyActivity; no members of its own.
 */
public abstract class NearbyActivityBindings {
    public interface Factory extends b.a.b_2<NearbyActivity> {
        public static abstract class Builder extends b.a.b_2.a_2<NearbyActivity> {
        }
    }

}
