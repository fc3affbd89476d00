/*
 * Envelope subclass whose "data" object Gson binds to the album model; code and msg come from the
 * base class, and the album stays null when "data" is absent.
 */
package com.lab.education.dal.http.response;

import com.google.gson.annotations.SerializedName;
import com.lab.education.dal.http.pojo.AlbumInfo;

/**
 * The album object (picture plus its courses) under "data".
 */
public class AlbumInfoResponse extends BaseHttpResponse {
    @SerializedName("data")
    private AlbumInfo albumInfo;

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }
}
