package com.zentafen.matchlocal.events;

/**
 * Response to positing a profile's answers to onboarding questions
 */
public class OnboardingProfileResponseEvent extends ResponseEvent {
}
