/*
 * Builds modified copies of OkHttp requests, such as inside an interceptor. Each method returns a
 * new Request, because Request is immutable. removeHeader and setPathParam return the original
 * instance when there is nothing to change.
 */
package com.zentafen.android.networklib.http

import okhttp3.Request

object RequestUtils {

    @JvmStatic
    fun addHeader(originalRequest: Request, key: String, value: String): Request {
        // addHeader appends rather than replaces, so an existing header with the same name stays
        // and the request carries both values.
        val newReq = originalRequest.newBuilder().addHeader(key, value)
        return newReq.build()
    }

    @JvmStatic
    fun removeHeader(originalRequest: Request, key: String): Request {
        // If the header is absent, the original request is returned unchanged and no new builder
        // is made.
        return if (originalRequest.header(key) != null) {
            val newReq = originalRequest.newBuilder().removeHeader(key)
            newReq.build()
        } else originalRequest
    }

    @JvmStatic
    fun setPathParam(originalRequest: Request, key: String, value: String): Request {
        // An empty key would match the literal "{}", so the request is returned unchanged instead.
        if (key.isEmpty()) return originalRequest
        val newUrlBuilder = originalRequest.url().newBuilder()
        var temp: String
        val segments = originalRequest.url().pathSegments()
        temp = "{$key}"
        for (i in 0 until segments.size) {
            val segment = segments[i]
            if (segment.contains(temp)) {
                // Every segment containing the placeholder is rewritten, and all occurrences
                // within a segment are replaced. For example, /users/{id}/photos with key id and
                // value 42 becomes /users/42/photos.
                newUrlBuilder.setPathSegment(i, segment.replace(temp, value))
            }
        }
        val newReq = originalRequest.newBuilder().url(newUrlBuilder.build())
        return newReq.build()
    }
}
