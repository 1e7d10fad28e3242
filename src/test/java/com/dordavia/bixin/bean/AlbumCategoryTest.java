/*
 * Checks that an AlbumCategory survives being written to a Parcel and read back through its
 * CREATOR. Every public field and setter value comes back equal. A category whose picture list was
 * never set comes back with an empty list rather than null.
 */
package com.dordavia.bixin.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumCategoryTest {

    /**
     * Writes the category into a fresh Parcel and rewinds the read position to 0, because
     * otherwise the CREATOR would start reading at the end of what was written. The parcel is
     * recycled only after the copy is built.
     */
    private static AlbumCategory roundTrip(AlbumCategory album) {
        Parcel parcel = Parcel.obtain();
        album.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AlbumCategory back = AlbumCategory.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void parcelKeepsEveryField() {
        AlbumCategory album = new AlbumCategory();
        album.userId = "u1";
        album.iconUrl = "icon.png";
        album.loveCount = 7;
        album.setAlbumId("a1");
        album.setName("旅行");
        album.setPictureCount(2);
        album.setPictureList(new ArrayList<>(Arrays.asList("p1.jpg", "p2.jpg")));

        AlbumCategory back = roundTrip(album);

        assertEquals("u1", back.userId);
        assertEquals("icon.png", back.iconUrl);
        assertEquals(7, back.loveCount);
        assertEquals("a1", back.getAlbumId());
        assertEquals("旅行", back.getName());
        assertEquals(2, back.getPictureCount());
        // List equality compares the elements in order, so the two paths must come back in the
        // order they were written.
        assertEquals(Arrays.asList("p1.jpg", "p2.jpg"), back.getPictureList());
    }

    @Test
    public void nullPictureListComesBackEmpty() {
        AlbumCategory album = new AlbumCategory();
        album.setName("空相册");

        AlbumCategory back = roundTrip(album);

        assertEquals("空相册", back.getName());
        // getPictureList() is called with no null check, so a null list would fail this test with
        // an exception rather than with an assertion.
        assertTrue(back.getPictureList().isEmpty());
    }
}
