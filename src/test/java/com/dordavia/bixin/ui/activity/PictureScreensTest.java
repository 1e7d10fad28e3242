/*
 * Screen tests for the album grid, the paged picture viewer and the single-image screen. Every
 * picture is a generated PNG with its own width, saved on the test backend or in a temporary file,
 * so the width of the bitmap a view ends up showing tells which picture loaded. The album test
 * parcels an AlbumCategory into the intent and checks the grid. It then clicks the middle cell and
 * builds the viewer from the intent the grid started, checking the viewer's title counter and
 * current page. The single-image tests pass either a file path or a server address as
 * localIconUrl.
 */
package com.dordavia.bixin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordavia.bixin.R;
import com.dordavia.bixin.TestBackend;
import com.dordavia.bixin.bean.AlbumCategory;
import com.dordavia.bixin.util.EnumUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {
    /**
     * Holds the PNG written by the file-path test; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A PNG of the given size, so a loaded picture tells which one it is. */
    public static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A new RGB image is all black; only its size matters here.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * Returns -1 while the view has no decoded bitmap, or when its drawable is not a
     * BitmapDrawable such as a placeholder. A wait for a specific width therefore keeps failing
     * until the right image is shown.
     */
    private static int loadedWidth(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                ? ((BitmapDrawable) drawable).getBitmap().getWidth() : -1;
    }

    private static String title(android.app.Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_base_centerText)).getText().toString();
    }

    /** The page the ViewPager shows: the child laid out where it has scrolled to. */
    private static ImageView currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children too, so only the shown page has its
            // left edge at the scroll offset. For example, with no page margin and pages of width
            // w, page 2 sits at left 2w when scrollX is 2w.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * The album grid and the picture it opens. The name is short on purpose: xUtils names the lock
     * of each download after a hash of its cache path that only tells paths apart when they are
     * short, and Robolectric's data directory holds the test's name; with a long name the three
     * downloads share one lock and one of them fails.
     */
    @Test
    public void albumGridToLookup() throws Exception {
        AlbumCategory album = new AlbumCategory();
        album.setName("旅行");
        // The list must be mutable so that the three saved paths can be added to it; the paths
        // saveFile returns are what the grid loads.
        album.setPictureList(new ArrayList<String>());
        for (int width : new int[]{10, 20, 30}) {
            album.getPictureList().add(server.saveFile(png(width, 10), ".png"));
        }
        Bundle bundle = new Bundle();
        // The screen expects the album inside a Bundle stored under "bundle", keyed as
        // "albumCategory", so it arrives through the parcel round trip.
        bundle.putParcelable("albumCategory", album);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAlbumPictureActivity.class)
                .putExtra("bundle", bundle);
        ShowAlbumPictureActivity albumScreen = Robolectric.buildActivity(ShowAlbumPictureActivity.class, intent)
                .setup().get();

        assertEquals("旅行", title(albumScreen));
        final GridView grid = albumScreen.findViewById(R.id.gv_albumpicture_list);
        assertEquals(3, grid.getAdapter().getCount());
        // The && short-circuits, so getChildAt(2) is only read once three cells are laid out; with
        // fewer cells it would be null. The first cell's width is then asserted without a further
        // wait.
        TestBackend.until(() -> grid.getChildCount() == 3 && loadedWidth((ImageView) grid.getChildAt(2)) == 30);
        assertEquals(10, loadedWidth((ImageView) grid.getChildAt(0)));

        // Position 1 is the middle picture, width 20, which the viewer must show as 2/3.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent lookup = shadowOf(albumScreen).getNextStartedActivity();
        assertEquals(LookupPictureActivity.class.getName(), lookup.getComponent().getClassName());
        assertEquals(EnumUtil.LookupBigImageFrom.Album.value, lookup.getIntExtra("EXTRA_FROM", -1));
        // Robolectric does not start the next activity by itself, so the captured intent is used
        // to build it.
        LookupPictureActivity lookupScreen = Robolectric.buildActivity(LookupPictureActivity.class, lookup)
                .setup().get();
        final ViewPager pager = lookupScreen.findViewById(R.id.vp_lookup_picture);

        assertEquals("2/3", title(lookupScreen));
        TestBackend.until(() -> loadedWidth(currentPage(pager)) == 20);

        // Passing false for smoothScroll jumps straight to the third page. Idling the main looper
        // then lets the title update that the next assertion reads.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", title(lookupScreen));
        TestBackend.until(() -> loadedWidth(currentPage(pager)) == 30);

        // The header's back image must finish each screen: the viewer first, then the album grid.
        lookupScreen.getIv_base_leftimage().performClick();
        assertTrue(lookupScreen.isFinishing());
        albumScreen.getIv_base_leftimage().performClick();
        assertTrue(albumScreen.isFinishing());
    }

    @Test
    public void singleImageFromAFilePathIsDecodedAndATapCloses() throws Exception {
        File file = folder.newFile("photo.png");
        Files.write(file.toPath(), png(40, 30));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleImageDetailActivity.class)
                .putExtra("localIconUrl", file.getAbsolutePath());
        SingleImageDetailActivity screen = Robolectric.buildActivity(SingleImageDetailActivity.class, intent)
                .setup().get();

        ImageView image = screen.findViewById(R.id.iv_chatimage_iamge);
        // Checked without waiting, so a local file path has to be decoded during setup.
        assertEquals(40, loadedWidth(image));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_base_head).getVisibility());
        image.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void singleImageFromAnAddressIsLoadedFromTheServer() throws Exception {
        // A full address rather than a path, so this load happens in the background and is waited
        // for instead of checked at once.
        String url = server.getUrl() + server.saveFile(png(24, 12), ".png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleImageDetailActivity.class)
                .putExtra("localIconUrl", url);
        SingleImageDetailActivity screen = Robolectric.buildActivity(SingleImageDetailActivity.class, intent)
                .setup().get();

        final ImageView image = screen.findViewById(R.id.iv_chatimage_iamge);
        TestBackend.until(() -> loadedWidth(image) == 24);
    }
}
