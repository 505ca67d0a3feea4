/*
 * Interface with no members; it declares no endpoints.
 */
package com.zentafen.android.networklib.api;

public interface EmptyApi {

}
