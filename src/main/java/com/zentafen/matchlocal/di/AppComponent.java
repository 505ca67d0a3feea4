/*
 * Application-wide component: its Builder takes the MatchApplication, and the built component
 * injects that same application.
 */
package com.zentafen.matchlocal.di;

import com.zentafen.matchlocal.appbase.MatchApplication;

public interface AppComponent {

	void inject(MatchApplication application);

	interface Builder {
		Builder application(MatchApplication application);

		AppComponent build();
	}
}
