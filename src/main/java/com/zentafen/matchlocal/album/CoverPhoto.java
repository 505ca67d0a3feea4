/*
 * Builds CoverPhoto objects from the "data" array of a JSON response and appends them to a
 * caller's list; each holds an id, a source and a created time.
 */
package com.zentafen.matchlocal.album;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoverPhoto implements Serializable {

  private String id;
  private String createdTime;
  private String source;

  /**
   * Each entry needs id, source and created_time. The first missing key throws JSONException,
   * which is printed and stops the loop, so earlier entries stay in the list and later ones are
   * skipped.
   */
  public static void parseCoverPhotos(JSONObject coverPhotosJson, List<CoverPhoto> coverPhotoList) {

    try {
      JSONArray coverPhotos = coverPhotosJson.getJSONArray("data");
      for (int i = 0; i < coverPhotos.length(); i++) {
        JSONObject oneCoverPhoto = coverPhotos.getJSONObject(i);
        CoverPhoto coverPhoto = new CoverPhoto();

        coverPhoto.setId(oneCoverPhoto.getString("id"));
        coverPhoto.setSource(oneCoverPhoto.getString("source"));
        coverPhoto.setCreatedTime(oneCoverPhoto.getString("created_time"));

        coverPhotoList.add(coverPhoto);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getCreatedTime() {
    return createdTime;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }
}
