/*
 * A Robolectric test that shows ItemAdapter over two strings in a RecyclerView. It checks that the
 * second row's card shows "two" and that tapping the card calls the adapter's callback with index
 * 1 and that same card view.
 */
package com.telsalor.mp3songdownload;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    @Test
    public void rowsShowTheStringsAndCardTapReportsPositionAndView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> clicks = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The callback records the index and then the view, so clicks should end up as [1, card].
        list.setAdapter(new ItemAdapter(activity, new ArrayList<>(List.of("one", "two")), (index, view) -> {
            clicks.add(index);
            clicks.add(view);
        }));
        activity.setContentView(list);
        // Idling lets the layout pass run, so both rows exist as children before they are read.
        shadowOf(getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        View card = list.getChildAt(1).findViewById(R.id.cardview);
        assertEquals("two", ((TextView) card.findViewById(R.id.title)).getText().toString());
        card.performClick();
        assertEquals(List.of(1, card), clicks);
    }
}
