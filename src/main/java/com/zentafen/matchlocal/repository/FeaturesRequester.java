package com.zentafen.matchlocal.repository;

/**
 * All classes that request for the My Features API should implement these methods
 */
public interface FeaturesRequester {
	/**
	 * Starts a My Features request; how it is sent is up to the implementation.
	 */
	void requestFeatures();
}
