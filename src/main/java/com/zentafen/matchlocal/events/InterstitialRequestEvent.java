/*
 * Request event carrying an ad unit name and an interstitial action, which is stored only as that
 * action's integer code.
 */
package com.zentafen.matchlocal.events;

public class InterstitialRequestEvent extends RequestEvent<InterstitialResponseEvent> {

  private String adUnit;
  private int actionCode;

  public InterstitialRequestEvent(String adUnit, InterstitialAction action) {
    this.adUnit = adUnit;
    setAction(action);
  }

  public String getAdUnit() {
    return adUnit;
  }

  public int getActionCode() {
    return actionCode;
  }

  /**
   * Keeps only the enum's code, so a null action throws NullPointerException here.
   */
  public void setAction(InterstitialAction action) {
    this.actionCode = action.getValue();
  }

  public enum InterstitialAction {
    VIEW(1), DISMISS(2), COMPLETE(3);

    private int value;

    private InterstitialAction(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }
}
