/*
 * Plain event class declaring no members beyond the implicit default constructor.
 */
package com.zentafen.matchlocal.events;

public class GenericEvent {}
