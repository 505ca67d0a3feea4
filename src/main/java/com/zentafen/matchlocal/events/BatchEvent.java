/*
 * Defines an empty event class that carries no fields or behavior.
 */
package com.zentafen.matchlocal.events;

public class BatchEvent {}
