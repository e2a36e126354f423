/*
 * Robolectric tests that host each of the three list adapters in a RecyclerView and drive its rows
 * the way a user would. Each test builds Items, shows the adapter as the activity's content and
 * idles the main looper so that rows get laid out. It then reads row views by id or clicks them.
 * The shared listener writes every callback into calls as text, so an assertion checks both which
 * taps arrived and their order. The search test sends each adapter's filter through a helper that
 * checks the shown rows stay put until results are published.
 */
package com.teldevik.sudokutechtool.cutterandjoinner.adapters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Filterable;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.teldevik.sudokutechtool.R;
import com.teldevik.sudokutechtool.cutterandjoinner.Item;
import com.teldevik.sudokutechtool.cutterandjoinner.myinterface.MyAdapterListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Starts empty in every test, because JUnit builds a new instance for each test method.
     */
    private final List<String> calls = new ArrayList<>();
    private final MyAdapterListener listener = new MyAdapterListener() {
        @Override
        public void onContainerClick(Item item) {
            calls.add("container " + item.getItem_title());
        }

        @Override
        public void onDeleteClick(Item item) {
            calls.add("delete " + item.getItem_title());
        }

        @Override
        public void onPlayClick(Item item) {
            calls.add("play " + item.getItem_title());
        }
    };

    /**
     * Every item gets 185000 ms and 1572864 bytes, which format as "03:05" and "1.5 MB".
     */
    private static ArrayList<Item> items(String... titles) {
        ArrayList<Item> items = new ArrayList<>();
        for (String title : titles) {
            items.add(new Item(title, 185000, 1572864));
        }
        return items;
    }

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Idling runs the pending layout pass; without it the list has no children yet and row()
        // finds nothing.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    /**
     * The position is an index among the laid-out children, so it matches the adapter position
     * only while every row fits on screen.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.getChildAt(position).findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    @Test
    public void myFilesRowsShowTheItemAndCardTapCallsOnContainerClick() {
        ArrayList<Item> items = items("song.mp3");
        items.add(new Item("talk.mp3", 3723000, 2048));
        RecyclerView list = show(new Adapter_myfiles(items, listener, activity));

        assertEquals("song.mp3", text(list, 0, R.id.title));
        assertEquals("03:05", text(list, 0, R.id.textView_duration));
        assertEquals("1.5 MB", text(list, 0, R.id.textView_size));
        // 3723000 ms is 3723 s, which is 1 h 2 min 3 s, so the hours come in front; 2048 bytes
        // divided by 1024 gives 2, and the "#" pattern drops the ".0", giving "2 KB".
        assertEquals("01:02:03", text(list, 1, R.id.textView_duration));
        assertEquals("2 KB", text(list, 1, R.id.textView_size));
        row(list, 1, R.id.card_view).performClick();
        assertEquals(List.of("container talk.mp3"), calls);
    }

    @Test
    public void myFilesOptionsDeleteCallsOnDeleteClick() {
        RecyclerView list = show(new Adapter_myfiles(items("a.mp3", "b.mp3"), listener, activity));

        // The options view opens a PopupMenu; performIdentifierAction fires the Delete entry as a
        // tap on it would.
        row(list, 1, R.id.textViewOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        assertEquals("Delete", popup.getMenu().findItem(R.id.menu_delte).getTitle().toString());
        popup.getMenu().performIdentifierAction(R.id.menu_delte, 0);
        assertEquals(List.of("delete b.mp3"), calls);
    }

    @Test
    public void cutterCardAndPlayTapsReachTheListener() {
        RecyclerView list = show(new Adapter_songcutter(items("a.mp3", "b.mp3"), listener));

        assertEquals("1.5 MB", text(list, 0, R.id.textView_size));
        row(list, 0, R.id.card_view).performClick();
        row(list, 1, R.id.imageview_play).performClick();
        assertEquals(List.of("container a.mp3", "play b.mp3"), calls);
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void joinerKeepsTheChoiceOnTheItemAndUndoesASixth() {
        ArrayList<Item> items = items("1", "2", "3", "4", "5", "6");
        RecyclerView list = show(new Adapter_songjoinner(items, activity.getApplicationContext(), listener));

        row(list, 0, R.id.checkbox).performClick();
        assertTrue(items.get(0).isSelect());
        row(list, 0, R.id.checkbox).performClick();
        assertFalse(items.get(0).isSelect());
        // After the first row is toggled off again, clicking all six selects rows one to five. The
        // sixth click is refused: its Item stays unselected, its checkbox is unchecked again and a
        // toast gives the limit.
        for (int i = 0; i < 6; i++) {
            row(list, i, R.id.checkbox).performClick();
        }
        for (int i = 0; i < 5; i++) {
            assertTrue(items.get(i).isSelect());
        }
        assertFalse(items.get(5).isSelect());
        assertFalse(((CheckBox) row(list, 5, R.id.checkbox)).isChecked());
        assertEquals("You can select Maximum 5 Tracks", ShadowToast.getTextOfLatestToast());
        // The selection limit does not block card taps, which still reach onContainerClick.
        row(list, 2, R.id.card_view).performClick();
        assertEquals(List.of("container 3"), calls);
    }

    @Test
    public void searchKeepsTitlesContainingTheQueryInOrderAndEmptyRestoresAll() {
        ArrayList<Item> items = items("My ABC.mp3", "song.mp3", "abba.mp3");
        // All three adapters share one list, so a filter that changed it would break the full-list
        // check for the next adapter. The "AB" query also matches "abba.mp3", which shows that the
        // match ignores case.
        for (RecyclerView.Adapter<?> adapter : List.of(new Adapter_myfiles(items, listener, activity),
                new Adapter_songcutter(items, listener), new Adapter_songjoinner(items, activity, listener))) {
            RecyclerView list = show(adapter);
            filter((Filterable) adapter, "AB");
            assertEquals(List.of("My ABC.mp3", "abba.mp3"), titles(list));
            filter((Filterable) adapter, "");
            assertEquals(List.of("My ABC.mp3", "song.mp3", "abba.mp3"), titles(list));
        }
    }

    /**
     * Robolectric filters and publishes at once on this thread. On a device performFiltering runs
     * on the Filter's own thread, so it must leave the rows shown as they are.
     */
    private static void filter(Filterable adapter, String query) {
        // The row count is taken before filtering, so the check after performFiltering can show
        // that it changed nothing on screen.
        int shown = ((RecyclerView.Adapter<?>) adapter).getItemCount();
        ReflectionHelpers.callInstanceMethod(adapter.getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, query));
        assertEquals(shown, ((RecyclerView.Adapter<?>) adapter).getItemCount());
        boolean[] done = {false};
        // Because done is already true when filter returns, the results were published
        // synchronously. Idling then lets the RecyclerView lay out the changed rows.
        adapter.getFilter().filter(query, count -> done[0] = true);
        assertTrue(done[0]);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads only the rows that are laid out, in screen order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(text(list, i, R.id.title));
        }
        return titles;
    }
}
