/*
 * Opens the reading screen for one book of the shipped verse data and checks its list, search,
 * chapter jump and zoom. Each test starts from openJohn, which waits until the list has laid out
 * rows, since rows appear only after the verses have been loaded and published.
 */
package gonext.bible.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.parse.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest extends AppTestCase {
    private ContentActivity activity;
    private RecyclerView list;

    @Before
    public void openJohn() throws InterruptedException {
        // The trailing space in the key is kept in the title but ignored by the query, which trims
        // both the key and the stored book name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class)
                .putExtra("type", "new").putExtra("key", "John ");
        activity = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.category_list);
        waitFor(() -> list.getChildCount() > 0);
    }

    /**
     * Text of a view inside the child'th laid-out row, which matches the adapter position only
     * while the list is scrolled to the top.
     */
    private String row(int child, int id) {
        return ((TextView) list.getChildAt(child).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBookFromTheShippedData() {
        assertEquals("John ", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The shipped data holds four verses of this book, spread over chapters 1 and 3.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("John 1:1", row(0, R.id.key));
        assertEquals("The same was in the beginning with God.", row(1, R.id.text));
        assertEquals("John 3:16", row(2, R.id.key));
    }

    @Test
    public void searchNarrowsTheListAndHidesJump() throws InterruptedException {
        TextView search = activity.findViewById(R.id.search);
        View jump = activity.findViewById(R.id.jump);
        // Matching ignores case, so "SON" finds two verses, the first being John 3:16.
        search.setText("SON");
        waitFor(() -> list.getAdapter().getItemCount() == 2 && row(0, R.id.key).equals("John 3:16"));
        // Jump is hidden while a query narrows the list, and it is shown again once the query is
        // cleared.
        assertEquals(View.GONE, jump.getVisibility());
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, jump.getVisibility());
    }

    @Test
    public void jumpListsEachChapterAndScrollsToIt() throws InterruptedException {
        // A list shorter than the book, so that the chapter's first verse can reach the top.
        list.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100));
        // The dialog has one entry per chapter: John 1, then John 3.
        activity.findViewById(R.id.jump).performClick();
        shadowOf(activity.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getCount());
        assertEquals("John 3", dialog.getListView().getItemAtPosition(1));
        shadowOf(dialog).clickOnItem(1);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Chapter 3 starts at adapter position 2; the test waits until that row's top is 20 pixels
        // into the list.
        waitFor(() -> layout.findViewByPosition(2) != null && layout.findViewByPosition(2).getTop() == 20);
    }

    @Test
    public void zoomStaysWithinOneToFiveAndResizesText() throws InterruptedException {
        TextView zoomText = activity.findViewById(R.id.zoom_text);
        // The zoom icon reveals the plus and minus controls.
        activity.findViewById(R.id.zoom_icon).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zoom_layout).getVisibility());
        activity.findViewById(R.id.minus).performClick();
        assertEquals("1", zoomText.getText().toString());
        // Five taps from 1 stop at 5, not 6, so the level is held at the upper bound.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.plus).performClick();
        }
        assertEquals("5", zoomText.getText().toString());
        activity.findViewById(R.id.minus).performClick();
        // The level is saved under zoom in the bible preferences.
        assertEquals(4, activity.getSharedPreferences("bible", Context.MODE_PRIVATE).getInt("zoom", 0));
        // getTextSize returns pixels, so the expected 19 sp at level 4 is multiplied by the
        // display's sp factor.
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        waitFor(() -> ((TextView) list.getChildAt(0).findViewById(R.id.text)).getTextSize() == 19 * sp);
    }
}
