/*
 * Robolectric tests of the album picker activity and the item pager it opens. Each test signs in
 * and opens AlbumActivity with one of two extras. Album names make it query the test content
 * provider registered under the media store authority; absolute folder paths make it scan those
 * folders. The load runs off the main thread, so helpers idle the main looper until the adapter
 * holds the expected count. Rows are reached by laying out the list at a fixed size and fetching
 * holders by adapter position. Position 0 holds a header, so media item i sits at position i + 1.
 * Deletion is checked from the list's selection mode and from the item page's confirm dialog.
 */
package com.calverex.smart.album.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import org.robolectric.RuntimeEnvironment;

import com.calverex.smart.album.R;
import com.calverex.smart.album.bean.MediaBean;
import com.calverex.smart.uispecs.component.dialog.ConfirmDialogView;

import com.example.smarthome.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The album picker: the device's photos and videos listed by album, opened, selected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    /**
     * Signs in before the activity exists. The activity is then created, started, resumed and made
     * visible, so that its views can be measured and clicked.
     */
    private static AlbumActivity open(Intent intent) {
        TestSession.signIn("owner@example.com");
        intent.setClass(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        return Robolectric.buildActivity(AlbumActivity.class, intent).setup().visible().get();
    }

    /** Idles the main looper until the work run off the main thread has shown its result (at most 5 s). */
    private static void idleUntil(BooleanSupplier done) {
        // Each round runs everything queued on the main looper. The loop fails the test once 5000
        // ms pass with the condition still false; it never sleeps, so it spins on the looper until
        // done.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the load, which runs off the main thread, hand its list to the page. */
    private static void awaitLoad(AlbumActivity page, int expected) {
        // For an expected count of 0, an empty list alone could mean the load has not finished, so
        // the empty view must also be visible.
        idleUntil(() -> page.getAdapter().getMediaList().size() == expected
                && (expected > 0 || page.findViewById(R.id.album_empty).getVisibility() == View.VISIBLE));
    }

    private static View itemView(AlbumActivity page, int position) {
        RecyclerView list = page.findViewById(R.id.album_list);
        // A RecyclerView makes holders only once laid out. Laying it out at 1080 by 4000 gives
        // these short lists room for every row, so findViewHolderForAdapterPosition finds the row
        // asked for instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The media store's items of the named album are listed newest first under a day header, and
     * a tap opens the item's page at its place in the list.
     */
    @Test
    public void listsTheNamedAlbumAndOpensAnItem() throws Exception {
        // The three rows differ in album name and date taken, so both the album filter and the
        // newest-first order show in the result.
        MatrixCursor images = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME});
        images.addRow(new Object[]{1L, "old.jpg", "image/jpeg", 1_700_000_000_000L, "Camera"});
        images.addRow(new Object[]{2L, "shot.png", "image/png", 1_700_000_100_000L, "Screenshots"});
        images.addRow(new Object[]{3L, "new.jpg", "image/jpeg", 1_700_000_200_000L, "Camera"});
        // The provider returns this static cursor for the image content URI, so it must be set
        // before the provider is created and the activity queries it.
        MediaStoreProvider.images = images;
        // Registering under MediaStore.AUTHORITY routes the activity's media store queries to this
        // provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);

        AlbumActivity page = open(new Intent().putExtra("extra_album_names", new String[]{"Camera"}));
        // Only the two "Camera" rows are expected; the "Screenshots" row is left out by the
        // album-name filter.
        awaitLoad(page, 2);

        List<MediaBean> media = page.getAdapter().getMediaList();
        assertEquals(2, media.size());
        // Newest first: new.jpg was taken at 1_700_000_200_000, after old.jpg at
        // 1_700_000_000_000.
        assertEquals("new.jpg", media.get(0).getName());
        assertEquals("old.jpg", media.get(1).getName());
        // View type 0 at position 0 is the header row above the items.
        assertEquals(0, page.getAdapter().getItemViewType(0));

        // Adapter position 2 is media index 1, old.jpg, one place after the header, so the started
        // pager is expected to get position 1.
        itemView(page, 2).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AlbumContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));

        // The pager page opened from that intent must stay open, show a non-empty date and hide
        // its download button.
        AlbumContentActivity content = Robolectric.buildActivity(AlbumContentActivity.class, next).setup().visible().get();
        assertFalse(content.isFinishing());
        TextView date = content.findViewById(R.id.date_start_text);
        assertFalse(date.getText().toString().isEmpty());
        assertEquals(View.GONE, content.findViewById(R.id.download_button).getVisibility());
    }

    /**
     * A long press starts selection; "select all" marks every item; delete, once confirmed,
     * removes the files and the page shows the empty album. Delete with nothing marked asks nothing.
     */
    @Test
    public void deletesTheSelectedFiles() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "camera_album");
        folder.mkdirs();
        File first = write(new File(folder, "a.jpg"));
        File second = write(new File(folder, "b.mp4"));
        // The text file shares the folder, and the expected count of 2 shows that only the image
        // and the video are listed.
        write(new File(folder, "notes.txt"));

        AlbumActivity page = open(new Intent().putExtra("extra_absolute_paths", new String[]{folder.getPath()}));
        awaitLoad(page, 2);

        View deleteBar = page.findViewById(R.id.delete_files);
        // A long press on position 1, the first media item, is expected to enter mode 100 and show
        // the delete bar without marking the item.
        itemView(page, 1).performLongClick();
        assertEquals(100, page.getMode());
        assertEquals(View.VISIBLE, deleteBar.getVisibility());

        // With nothing marked, delete must open no dialog: the latest dialog stays the same
        // object, or null, as before.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        deleteBar.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        // The toolbar's select-all action marks every item and puts the page in mode 102.
        page.getToolBar().getMenu().performIdentifierAction(com.example.smarthome.R.id.album_action_choice, 0);
        assertEquals(102, page.getMode());
        // Now delete opens a confirm dialog; its positive button deletes both files, returns the
        // page to mode 101, and the reload ends empty.
        deleteBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmDialogView dialog = (ConfirmDialogView) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(101, page.getMode());
        awaitLoad(page, 0);

        assertFalse(first.exists());
        assertFalse(second.exists());
        assertEquals(View.VISIBLE, page.findViewById(R.id.album_empty).getVisibility());
    }

    /**
     * Deleting on the item's page removes the file and the page of a non-last item; deleting the
     * last item closes the pager with result 100, which makes the album load again.
     */
    @Test
    public void deletesOnTheItemPage() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pager_album");
        folder.mkdirs();
        File older = write(new File(folder, "a.jpg"));
        // The modification times make b.jpg the newer file. Clicking position 1 opens the pager on
        // the first listed item, which the test expects to be b.jpg.
        older.setLastModified(1_700_000_000_000L);
        File newer = write(new File(folder, "b.jpg"));
        newer.setLastModified(1_700_000_100_000L);
        AlbumActivity album = open(new Intent().putExtra("extra_absolute_paths", new String[]{folder.getPath()}));
        awaitLoad(album, 2);
        itemView(album, 1).performClick();
        AlbumContentActivity page = Robolectric.buildActivity(AlbumContentActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().visible().get();

        ViewPager2 pager = page.findViewById(R.id.view_pager);
        // Deleting the shown, non-last item leaves the pager one page and the page stays open.
        confirmDelete(page, () -> pager.getAdapter().getItemCount() == 1);
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertFalse(page.isFinishing());

        // Deleting the only remaining item finishes the page with result code 100.
        confirmDelete(page, page::isFinishing);
        assertFalse(older.exists());
        assertTrue(page.isFinishing());
        assertEquals(100, shadowOf(page).getResultCode());
    }

    /** Turning the phone on the item's page keeps the page open on its item. */
    @Test
    public void itemPageStaysOpenWhenTurned() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "turn_album");
        folder.mkdirs();
        write(new File(folder, "a.jpg"));
        AlbumActivity album = open(new Intent().putExtra("extra_absolute_paths", new String[]{folder.getPath()}));
        awaitLoad(album, 1);
        itemView(album, 1).performClick();
        ActivityController<AlbumContentActivity> page = Robolectric.buildActivity(AlbumContentActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().visible();

        // recreate tears the activity down and builds it again, as a rotation would; it must stay
        // open with its single item.
        page.recreate();
        assertFalse(page.get().isFinishing());
        assertEquals(1, ((ViewPager2) page.get().findViewById(R.id.view_pager)).getAdapter().getItemCount());
    }

    /** Taps delete, then the dialog's "Delete" button, and lets the deletion show its result. */
    private static void confirmDelete(AlbumContentActivity page, BooleanSupplier done) {
        // findViewsWithText matches case-insensitively and by containment, so the found views are
        // narrowed to those whose text is exactly "Delete" before the first one is clicked.
        page.findViewById(R.id.delete_button).performClick();
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "Delete", View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !"Delete".contentEquals(((TextView) v).getText()));
        found.get(0).performClick();
        idleUntil(done);
    }

    /** The device's media store: the photos a test puts in it. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so the test can set the rows before Robolectric creates the provider instance
         * that serves them.
         */
        static Cursor images;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the external images URI gets the cursor; any other URI, videos included, gets
            // null.
            return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri) ? images : null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes three bytes so the file exists with content for the folder scan to find.
     */
    private static File write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }
}
