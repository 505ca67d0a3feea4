// Stand-in for the AppDynamics EUM agent's OkHttp3 request-builder hook (minified name a_3), which no
// registry serves. The agent only records the request being built; the caller builds it itself.
package com.appdynamics.eumagent.runtime.a.b_2.c_2.a_2;

import okhttp3.Request;

public final class a_3 {
    private a_3() {
    }

    public static void a(Request.Builder builder) {
    }
}
