/*
 * Plain holder of two read-only Ints; ResultGroup keeps its items as these.
 */
package com.zentafen.matchlocal.attributes.base

class IntPair(val first: Int, val second: Int)
