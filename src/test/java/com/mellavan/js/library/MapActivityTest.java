/*
 * Builds MapActivity under Robolectric, runs the main looper through Waits until the
 * points-of-interest list has an adapter, and then checks that the adapter holds five entries.
 */
package com.mellavan.js.library;

import android.widget.ListView;

import com.mellavan.js.library.aty.MapActivity;
import com.mellavan.oa.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void mapScreenListsThePlacesAroundTheCentre() throws Exception {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.mLvPOI);
        // The adapter is read only after this wait, because right after setup getAdapter may still
        // return null and the count call would throw.
        Waits.until(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
    }
}
