/*
 * Empty class with no fields or methods.
 */
package com.zentafen.matchlocal.appbase;

public class PlaceholderStub {
}
