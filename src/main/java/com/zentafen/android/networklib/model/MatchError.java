/*
 * Holds a Serializable error from a match call, read by Gson, with getters and a toString that
 * lists all four fields.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MatchError implements Serializable {
  @SerializedName("Details")
  private String details;
  @SerializedName("Message")
  private String message;
  @SerializedName("MessageEN")
  private String messageEN;
  /**
   * When reading, Gson accepts either "Number" or "number" as the key; when writing, it always
   * uses "Number". A response without either key leaves the value at 0.
   */
  @SerializedName(value = "Number", alternate = {"number"})
  private int number;

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("MatchError{");
    // Quotes each string value, so a null field prints as 'null' rather than being skipped.
    sb.append("details='").append(details).append('\'');
    sb.append(", message='").append(message).append('\'');
    sb.append(", messageEN='").append(messageEN).append('\'');
    sb.append(", number=").append(number);
    sb.append('}');
    return sb.toString();
  }

  public String getDetails() {
    return details;
  }

  public String getMessage() {
    return message;
  }

  public String getMessageEN() {
    return messageEN;
  }

  public int getNumber() {
    return number;
  }

  /**
   * The names some screens read for number and details.
   */
  public int getCode() {
    return number;
  }

  public String getDescription() {
    return details;
  }
}
