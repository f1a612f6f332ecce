/*
 * Feeds GalleryAdapter a MatrixCursor shaped like a media store files query, and checks which rows
 * become items and which view types they get. As the first test asserts, loadFromCursor reads the
 * cursor and closes it. Item ids come from the _ID column, which is given as a string and read
 * back as a long. The second test puts the adapter in a real RecyclerView with a four-column grid,
 * measured and laid out at a fixed size. Binding actually runs there, and the child count shows
 * how many cells were made.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery list reads the media store's rows: pictures get a content uri, only mp4 videos are kept. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAdapterTest {

    @Test
    public void keepsPicturesAndMp4VideosFromCursor() {
        MatrixCursor cursor = mediaStoreCursor();
        int image = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        int video = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        // Column order is _ID, media type, orientation, width, height, duration, size and data
        // path. Rows 12 and 13 are both videos that differ in path suffix and duration; only 12 is
        // expected to remain.
        cursor.addRow(new Object[]{"11", image, 0, 640, 480, 0, 1000, "/sdcard/DCIM/a.jpg"});
        cursor.addRow(new Object[]{"12", video, 0, 640, 480, 61500, 9000, "/sdcard/DCIM/b.mp4"});
        cursor.addRow(new Object[]{"13", video, 0, 640, 480, 3000, 9000, "/sdcard/DCIM/c.mkv"});

        GalleryAdapter adapter = new GalleryAdapter(4);
        adapter.loadFromCursor(cursor);

        assertTrue(cursor.isClosed());
        assertEquals(2, adapter.getItemCount());
        assertEquals(11L, adapter.getItemId(0));
        assertEquals(12L, adapter.getItemId(1));
        // The picture at position 0 gets view type 1 and the video at position 1 gets 2.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
    }

    /** A media store row that is neither picture nor video (a song) still gets a cell when the grid shows it. */
    @Test
    public void showsRowOfOtherMediaType() {
        MatrixCursor cursor = mediaStoreCursor();
        cursor.addRow(new Object[]{"14", MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO, 0, 0, 0, 180000, 4000, "/sdcard/Music/d.mp3"});
        GalleryAdapter adapter = new GalleryAdapter(4);
        adapter.loadFromCursor(cursor);

        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 4));
        grid.setAdapter(adapter);
        // A RecyclerView creates no children until it is measured and laid out. An exact 1080 by
        // 1920 size gives the single row room.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // One child means the audio row, id 14, was bound into a cell and not skipped.
        assertEquals(1, grid.getChildCount());
    }

    /** An empty cursor with the media store columns that the adapter reads. */
    private static MatrixCursor mediaStoreCursor() {
        return new MatrixCursor(new String[]{
                MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.ORIENTATION, MediaStore.Files.FileColumns.WIDTH,
                MediaStore.Files.FileColumns.HEIGHT, MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Images.ImageColumns.DATA});
    }
}
