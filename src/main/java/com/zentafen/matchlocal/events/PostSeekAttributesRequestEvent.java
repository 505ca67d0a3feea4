/*
 * Request event posting the values chosen for one seek attribute, with a position that is set
 * after construction; its response is a plain ResponseEvent.
 */
package com.zentafen.matchlocal.events;

import java.util.List;

public class PostSeekAttributesRequestEvent extends RequestEvent<ResponseEvent> {

  private final int attributeId;
  private final List<Integer> values;

  /**
   * Stays 0 until setPosition is called.
   */
  private int position;

  public PostSeekAttributesRequestEvent(int attributeId, List<Integer> values) {

    this.attributeId = attributeId;
    this.values = values;
  }

  public int getAttributeId() {
    return attributeId;
  }

  public List<Integer> getValues() {
    return values;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
