/*
 * Carries one album's id, name, picture count and list of picture strings, plus the userId,
 * iconUrl and loveCount fields inherited from PictureBase, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same seven
 * values in the same order, and CREATOR rebuilds instances through that constructor. The
 * no-argument constructor leaves every field at its default, for filling through the setters.
 */
package com.dordavia.bixin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AlbumCategory extends PictureBase implements Parcelable {
    public static final Creator<AlbumCategory> CREATOR
            = new Creator<AlbumCategory>() {
        public AlbumCategory createFromParcel(Parcel in) {
            return new AlbumCategory(in);
        }

        public AlbumCategory[] newArray(int size) {
            return new AlbumCategory[size];
        }
    };
    private String albumId;
    private String name;
    private int pictureCount;
    private ArrayList<String> pictureList;

    public AlbumCategory() {
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public ArrayList<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(ArrayList<String> pictureList) {
        this.pictureList = pictureList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three inherited fields go first, and the Parcel constructor reads them back in this
        // same order, so reordering either side shifts every later value.
        dest.writeString(this.userId);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.loveCount);

        dest.writeString(this.albumId);
        dest.writeString(this.name);
        dest.writeInt(this.pictureCount);
        // The list goes last; the constructor reads it into a list it has just created, so the two
        // sides must keep it at the end together.
        dest.writeList(this.pictureList);
    }

    public AlbumCategory(Parcel in) {
        this.userId = in.readString();
        this.iconUrl = in.readString();
        this.loveCount = in.readInt();

        this.albumId = in.readString();
        this.name = in.readString();
        this.pictureCount = in.readInt();
        // A fresh list is created before readList fills it, so pictureList is never null after
        // unparcelling.
        this.pictureList = new ArrayList<String>();
        in.readList(this.pictureList, null);
    }


}
