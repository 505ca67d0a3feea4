/*
 * Turns a JSON album listing into Album objects and appends them to a caller's list. parseAlbums
 * walks the "data" array and fills each album and its CoverPhoto. It keeps only albums with a
 * positive count. The getters and setters are plain field access.
 */
package com.zentafen.matchlocal.album;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album implements Serializable {

  private String id;

  private String name;

  private String createdTime;

  private int count;

  private CoverPhoto coverPhoto;

  /**
   * Each entry needs id, name, created_time and count. A missing key throws JSONException, which
   * ends the whole loop. Albums added before it stay in the list, and later ones are skipped.
   */
  public static void parseAlbums(JSONObject photoAlbumJson, List<Album> albums) {

    try {

      JSONArray photoAlbumArray = photoAlbumJson.getJSONArray("data");
      for (int i = 0; i < photoAlbumArray.length(); i++) {

        JSONObject oneAlbum = photoAlbumArray.getJSONObject(i);
        CoverPhoto cover = new CoverPhoto();

        Album album = new Album();
        album.setId(oneAlbum.getString("id"));
        album.setName(oneAlbum.getString("name"));
        album.setCreatedTime(oneAlbum.getString("created_time"));
        album.setCount(oneAlbum.getInt("count"));

        // A missing or incomplete cover_photo never drops the album. The cover's id becomes
        // "unknown" and its source stays null.
        try {
          JSONObject coveImage = oneAlbum.getJSONObject("cover_photo");
          cover.setId(coveImage.getString("id"));
          cover.setSource(coveImage.getString("source"));
        } catch (Exception e) {
          cover.setId("unknown");
        }

        // Only albums that contain photos are kept
        if (album.getCount() > 0) {
          album.setCoverPhoto(cover);
          albums.add(album);
        }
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

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setCreatedTime(String createdTime) {
    this.createdTime = createdTime;
  }

  public void setCoverPhoto(CoverPhoto coverPhoto) {
    this.coverPhoto = coverPhoto;
  }
}
