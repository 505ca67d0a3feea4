/*
 * Request event posting the values chosen for one of the user's own attributes, identified by
 * attribute id; its response is a plain ResponseEvent.
 */
package com.zentafen.matchlocal.events;

import java.util.List;

public class PostSelfAttributesRequestEvent extends RequestEvent<ResponseEvent> {

  private final int attributeId;
  private final List<Integer> values;

  public PostSelfAttributesRequestEvent(int attributeId, List<Integer> values) {
    this.attributeId = attributeId;
    this.values = values;
  }

  public int getAttributeId() {
    return attributeId;
  }

  public List<Integer> getValues() {
    return values;
  }
}
