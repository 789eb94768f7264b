/*
 * Drives the wallpaper grid and the two image viewers under Robolectric against a local
 * WallpaperServer that every test starts and sends requests through, so the feed and image URLs
 * below are answered from its data. openCategory goes through HDWallpaperActivity's category list
 * and builds the grid from the intent that click started, while openViewer builds a crop viewer
 * straight from extras. Background work is awaited with Host.waitFor, and the server's per-id
 * download counts show whether an image was counted once. Storage and FileProvider paths are reset
 * before each test, so files saved by one test never reach the next.
 */
package com.torteren.border.light.wallpaper.FourK_Wallpapers;

import static com.torteren.border.light.wallpaper.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.torteren.border.light.wallpaper.HdWallpapers.HDWallpaperActivity;
import com.torteren.border.light.wallpaper.Host;
import com.torteren.border.light.wallpaper.HostWallpaperManager;
import com.torteren.border.light.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import app.wallpapers.NewWallpapersFragment;
import app.wallpapers.ViewerLoadCallback;
import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    final Application app = RuntimeEnvironment.getApplication();
    WallpaperServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the retry test reads it back through port()
        // to restart on the same one.
        server = WallpaperServer.start(0, WallpaperServer.DATA);
        // Requests go through this server from here on, so the absolute image and feed URLs in the
        // tests reach its data.
        server.useAsProxy();
        // Reset before any activity runs, because savedFile and the viewers both resolve paths
        // from the public Documents directory.
        Host.resetStorage();
        // Storage permissions are granted up front so the viewers save and read files without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        // Stopped after every test to free its port; the retry test also stops it midway and
        // starts a new one.
        server.stop();
    }


    /**
     * Each call takes one intent off the started-activity queue, so consecutive calls return
     * consecutive starts, and null once none is left.
     */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Clicks row position of the category list and builds the grid from the intent that click
     * started; the tests show that position 1 opens Sea.
     */
    Step_Wallpapers_Grid openCategory(int position) {
        HDWallpaperActivity hd = Robolectric.buildActivity(HDWallpaperActivity.class).setup().get();
        ListView list = hd.findViewById(R.id.category_list);
        list.performItemClick(null, position, position);
        return Robolectric.buildActivity(Step_Wallpapers_Grid.class, nextStarted()).setup().get();
    }

    /**
     * Resolves to Documents/Pictures/10000 Nature Wallpapers/<category>/<name> on public external
     * storage, where the viewers keep downloaded images.
     */
    static File savedFile(String category, String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "Pictures/10000 Nature Wallpapers/" + category + "/" + name);
    }

    @Test
    public void aCategoryShowsOnlyItsWallpapersAndOpensTheViewer() throws Exception {
        // Index 1 in the server data is Sea, which holds two wallpapers with ids 3 and 4.
        Step_Wallpapers_Grid grid = openCategory(1);
        assertEquals("Sea", grid.category);
        // The feed loads in the background, so the test waits until the adapter holds both Sea
        // items.
        waitFor(() -> grid.gridView.getAdapter().getCount() == 2);
        assertEquals("3", grid.ids.get(0));
        assertTrue(grid.links.stream().allMatch(link -> link.contains("/Sea/")));

        // Tapping cell 1 must start the crop viewer with the second entry's id 4 and file name
        // sea_2.jpg.
        grid.gridView.performItemClick(null, 1, 1);
        Intent viewer = nextStarted();
        assertEquals(Step_Image_Viewer_Crop.class.getName(), viewer.getComponent().getClassName());
        assertEquals("4", viewer.getStringExtra("id"));
        assertEquals("sea_2.jpg", viewer.getStringExtra("image_name"));
    }

    @Test
    public void anUnreachableFeedShowsRetryAndRetryFillsTheGrid() throws Exception {
        // The port is kept so that the restarted server answers the same feed URL the grid already
        // holds.
        int port = server.port();
        // Stopping before the grid opens makes its first fetch fail to connect.
        server.stop();
        Step_Wallpapers_Grid grid = openCategory(0);
        waitFor(() -> grid.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, grid.failedText.getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // Restarted on the same port, so the retry reaches a live server.
        server = WallpaperServer.start(port, WallpaperServer.DATA);
        grid.retryButton.performClick();
        waitFor(() -> grid.gridView.getAdapter().getCount() == 2);
        // After a successful retry the button goes back to INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, grid.retryButton.getVisibility());
    }

    @Test
    public void aServerErrorAlsoEndsTheSpinnerWithRetry() throws Exception {
        // The server has no file behind this URL, so the fetch gets an error response rather than
        // a refused connection; the spinner must still end, with retry shown.
        Intent intent = new Intent(app, Step_Wallpapers_Grid.class).putExtra("category", "Sea")
                .putExtra("url", "http://wallpaper-api.example/10K_DB_Read/missing.php");
        Step_Wallpapers_Grid grid = Robolectric.buildActivity(Step_Wallpapers_Grid.class, intent).setup().get();
        waitFor(() -> grid.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, grid.progressView.getVisibility());
    }

    /**
     * Gives the crop viewer the same extras the grid sends, plus the image URL built as
     * images/<category>/<name>.
     */
    Step_Image_Viewer_Crop openViewer(String id, String category, String name) {
        Intent intent = new Intent(app, Step_Image_Viewer_Crop.class)
                .putExtra("id", id).putExtra("category", category).putExtra("image_name", name)
                .putExtra("url", "http://wallpaper-api.example/10K_DB_Read/images/" + category + "/" + name);
        return Robolectric.buildActivity(Step_Image_Viewer_Crop.class, intent).setup().get();
    }

    @Test
    public void theViewerDownloadsSavesSetsAndCountsOnce() throws Exception {
        Step_Image_Viewer_Crop viewer = openViewer("5", "Sky", "sky_1.jpg");
        // imageLoaded turns true only after the image is downloaded, saved and shown.
        waitFor(() -> viewer.imageLoaded);
        assertTrue(savedFile("Sky", "sky_1.jpg").exists());
        // The server records one download per id; exactly one is expected for id 5 after the first
        // load.
        waitFor(() -> server.downloads.getOrDefault(5, 0) == 1);

        // Setting runs off the main thread, so the test waits for the shadow WallpaperManager to
        // hold a system bitmap and for the progress dialog to close.
        viewer.setWallpaperButton.performClick();
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        waitFor(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        waitFor(() -> viewer.progressDialog != null && !viewer.progressDialog.isShowing());
        // A load that succeeds with no ad leaves nothing to show.
        new ViewerLoadCallback(viewer).onLoadSuccess(null);
        assertNull(viewer.adHelper);

        // A second viewer on the same image finds the saved file, so imageLoaded is already true
        // after setup, with no waiting.
        Step_Image_Viewer_Crop again = openViewer("5", "Sky", "sky_1.jpg");
        assertTrue(again.imageLoaded);
        // Idling lets any queued count request run; a count still at 1 shows a stored file is not
        // counted again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, (int) server.downloads.get(5));
    }

    @Test
    @Config(shadows = HostWallpaperManager.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backWhileTheWallpaperIsBeingSetLeavesItsBitmapAlone() throws Exception {
        Step_Image_Viewer_Crop viewer = openViewer("5", "Sky", "sky_1.jpg");
        waitFor(() -> viewer.imageLoaded);
        // AsyncTask work is collected into this list instead of running, so the test decides when
        // the wallpaper is actually set.
        java.util.List<Runnable> background = new java.util.ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        viewer.setWallpaperButton.performClick();
        // setBitmap runs this hook before compressing, so the back press lands while the bitmap is
        // still being set and anything back does to it shows up in that compress call.
        HostWallpaperManager.whileSetting = viewer::onBackPressed;
        try {
            background.forEach(Runnable::run);
        } finally {
            // The hook is static, so it goes back to a no-op even if a task throws, keeping later
            // tests from calling into this viewer.
            HostWallpaperManager.whileSetting = () -> { };
        }
        // A bitmap reaching the wallpaper manager shows the back press left it usable.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aStoredFileThatDoesNotDecodeOrACancelledAskLeavesTheViewersOpen() throws Exception {
        // Three bytes that are no image are written at the exact path the viewer would save
        // sky_2.jpg to.
        File stored = savedFile("Sky", "sky_2.jpg");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), new byte[]{1, 2, 3});
        Step_Image_Viewer_Crop viewer = openViewer("6", "Sky", "sky_2.jpg");
        // The viewer takes the stored file as loaded at once, even though it cannot be decoded,
        // and stays open.
        assertTrue(viewer.imageLoaded);
        // A permission result with empty arrays, as for a cancelled request, must be handled
        // without a crash.
        viewer.onRequestPermissionsResult(400, new String[0], new int[0]);
        // The older viewer gets the same undecodable file and must open just as well.
        Intent intent = new Intent(app, Step_ImageViewer_CropBackup.class)
                .putExtra("id", "6").putExtra("category", "Sky").putExtra("image_name", "sky_2.jpg")
                .putExtra("url", "http://wallpaper-api.example/10K_DB_Read/images/Sky/sky_2.jpg");
        assertTrue(Robolectric.buildActivity(Step_ImageViewer_CropBackup.class, intent).setup().get().imageLoaded);
    }

    @Test
    public void theOlderViewerOpensWithTheSameExtrasAndSavesTheImage() throws Exception {
        // The older viewer takes exactly the extras of the crop viewer.
        Intent intent = new Intent(app, Step_ImageViewer_CropBackup.class)
                .putExtra("id", "6").putExtra("category", "Sky").putExtra("image_name", "sky_2.jpg")
                .putExtra("url", "http://wallpaper-api.example/10K_DB_Read/images/Sky/sky_2.jpg");
        Step_ImageViewer_CropBackup viewer = Robolectric.buildActivity(Step_ImageViewer_CropBackup.class, intent).setup().get();
        waitFor(() -> viewer.imageLoaded);
        assertTrue(savedFile("Sky", "sky_2.jpg").exists());
        // It downloads and counts id 6 once, like the crop viewer.
        waitFor(() -> server.downloads.getOrDefault(6, 0) == 1);
    }

    @Test
    public void shareSendsTheSavedFile() throws Exception {
        Step_Image_Viewer_Crop viewer = openViewer("1", "Forest", "forest_1.jpg");
        waitFor(() -> viewer.imageLoaded);
        viewer.findViewById(R.id.btn_share).performClick();
        // The share intent travels inside a chooser as its EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved file is shared as a content URI under the app's provider authority, with a
        // path ending in category/name.
        assertEquals("content", uri.getScheme());
        assertEquals("com.torteren.border.light.wallpaper.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("Forest/forest_1.jpg"));
    }

    @Test
    public void offlineTheViewerAndTheGridSayNoInternet() {
        // With no active network the app treats the device as offline.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The viewer shows a dialog instead of downloading, so the server never records id 2.
        openViewer("2", "Forest", "forest_2.jpg");
        Dialog viewerDialog = ShadowDialog.getLatestDialog();
        assertTrue(viewerDialog.isShowing());
        assertNull(server.downloads.get(2));

        // The grid raises its own alert dialog, distinct from the one the viewer showed.
        openCategory(2);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != viewerDialog);
    }

    @Test
    public void aTallImageIsSampledToTheScreenAndScaledToCoverIt() throws Exception {
        // A temporary data directory with one category, Tall, holding a 300x2000 JPEG.
        File data = Files.createTempDirectory("wallpapers").toFile();
        File category = new File(data, "Tall");
        category.mkdirs();
        ImageIO.write(new BufferedImage(300, 2000, BufferedImage.TYPE_INT_RGB), "jpg", new File(category, "tall.jpg"));
        // The server is restarted over this directory instead of the standard data.
        server.stop();
        server = WallpaperServer.start(0, data);
        server.useAsProxy();

        Step_Image_Viewer_Crop viewer = openViewer("1", "Tall", "tall.jpg");
        waitFor(() -> viewer.imageLoaded);
        // Half the height (1000) over the screen height picks the sample size: each doubling
        // that leaves it at or above the screen height.
        int expectedSample = 1;
        // For example, with a screen height of 400: 1000 >= 400 gives 2, 500 >= 400 gives 4, 250 <
        // 400 stops, so the sample is 4 and the saved height 500.
        while (1000 / expectedSample >= viewer.screenHeight) {
            expectedSample *= 2;
        }
        // Only the bounds are decoded; the saved file holds the sampled image, so its height is
        // 2000 over the sample.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(savedFile("Tall", "tall.jpg").getPath(), bounds);
        assertEquals(2000 / expectedSample, bounds.outHeight);

        // The factor is the larger of 50/width and 100/height: for 200x100 that is max(0.25, 1) =
        // 1, leaving 200x100; for 10x100 it is max(5, 1) = 5, giving 50x500.
        Bitmap wide = viewer.scaleBitmap(100, 50, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        assertEquals(200, wide.getWidth());
        assertEquals(100, wide.getHeight());
        Bitmap tall = viewer.scaleBitmap(100, 50, Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888));
        assertEquals(50, tall.getWidth());
        assertEquals(500, tall.getHeight());
    }

    @Test
    public void parsedListsLoseTheirNewlines() {
        // The fragment is never attached; only its parsed lists are filled by hand.
        NewWallpapersFragment fragment = new NewWallpapersFragment();
        fragment.ids = new java.util.ArrayList<>(java.util.List.of("1\n"));
        fragment.categories = new java.util.ArrayList<>(java.util.List.of("Se\na\n"));
        fragment.thumbLinks = new java.util.ArrayList<>(java.util.List.of("t\n"));
        fragment.imageLinks = new java.util.ArrayList<>(java.util.List.of("\nl"));
        fragment.dimensions = new java.util.ArrayList<>(java.util.List.of("1x2\n"));
        // Every newline is removed wherever it sits, as "Se\na\n" becoming "Sea" shows, not only
        // trailing ones.
        fragment.stripNewlines();
        assertEquals("1", fragment.ids.get(0));
        assertEquals("Sea", fragment.categories.get(0));
        assertEquals("t", fragment.thumbLinks.get(0));
        assertEquals("l", fragment.imageLinks.get(0));
        assertEquals("1x2", fragment.dimensions.get(0));
    }
}
