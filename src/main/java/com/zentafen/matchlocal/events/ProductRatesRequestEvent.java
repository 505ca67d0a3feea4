/*
 * Request event asking for the rates of one product id; the rate count stays at its default of
 * zero.
 */
package com.zentafen.matchlocal.events;

public class ProductRatesRequestEvent extends RequestEvent<ProductRatesResponseEvent> {

  private String productId;
  private int rateCount;

  public ProductRatesRequestEvent(String productId) {
    this.productId = productId;
  }

  public String getProductId() {
    return productId;
  }

  public int getRateCount() {
    return rateCount;
  }
}
