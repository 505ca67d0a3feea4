/*
 * Holds a profile summary read by Gson and marked Serializable. It also carries a local selection
 * flag that no response key fills.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WowProfile implements Serializable {

  @SerializedName("id")
  @Expose
  private String id;
  @SerializedName("age")
  @Expose
  private int age;
  @SerializedName("handle")
  @Expose
  private String handle;
  @SerializedName("primaryPhotoUri")
  @Expose
  private String primaryPhotoUri;
  @SerializedName("location")
  @Expose
  private String location;
  /**
   * Has no SerializedName or Expose, so a Gson instance that requires Expose skips it. Java
   * serialization still keeps it, so the flag survives that path.
   */
  private boolean selectedLocal;

  public int getAge() {
    return age;
  }

  public String getHandle() {
    return handle;
  }

  public String getPrimaryPhotoUri() {
    return primaryPhotoUri;
  }

  public String getLocation() {
    return location;
  }

  public String getId() {
    return id;
  }

  public boolean isSelectedLocal() {
    return selectedLocal;
  }

  public void setSelectedLocal(boolean selectedLocal) {
    this.selectedLocal = selectedLocal;
}

  @Override
  public String toString() {
    // Leaves out id and location, and prints primaryPhotoUri under the label imageUrl.
    final StringBuilder sb = new StringBuilder("WowProfile{");
    sb.append("selectedLocal=").append(selectedLocal);
    sb.append(", age=").append(age);
    sb.append(", handle='").append(handle).append('\'');
    sb.append(", imageUrl='").append(primaryPhotoUri).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
