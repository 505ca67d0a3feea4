/*
 * Response event for a report, adding nothing to ResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class ReportResponseEvent extends ResponseEvent {

  public ReportResponseEvent() {
  }
}
