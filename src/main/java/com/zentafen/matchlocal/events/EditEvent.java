/*
 * Empty event class; it declares no fields, constructors or methods.
 */
package com.zentafen.matchlocal.events;

public class EditEvent {}
