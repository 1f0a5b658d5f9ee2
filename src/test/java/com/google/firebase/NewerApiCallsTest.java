/*
 * Robolectric tests that each wrapper in NewerApiCalls reaches the right framework call, using a
 * fully set-up MainActivity as the Context for every view. Most setters are checked by reading the
 * property back. Where the runtime does not keep a value, the test subclasses the view and lets
 * the override record what arrived. Factories are checked by what the built object reports.
 * Autofill is checked by which of two overrides saw which flags.
 */
package com.google.firebase;

import static com.google.firebase.NewerApiCalls.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannelGroup;
import android.content.res.loader.ResourcesLoader;
import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.welbetra.hussain_gazall_lyrics.MainActivity;
import com.welbetra.hussain_gazall_lyrics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

@RunWith(RobolectricTestRunner.class)
public class NewerApiCallsTest {

    /**
     * setup runs create, start and resume, so the activity's layout, including the bottom
     * navigation, exists before any test reads it.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void viewHelpers_setTheirPropertyOnTheView() {
        // Robolectric's default graphics reads shadow colours back as 0: the bar records them.
        int[] shadowColors = new int[2];
        BottomAppBar bottomAppBar = new BottomAppBar(activity) {
            @Override
            public void setOutlineAmbientShadowColor(int color) {
                shadowColors[0] = color;
            }

            @Override
            public void setOutlineSpotShadowColor(int color) {
                shadowColors[1] = color;
            }
        };
        // Two different colours show that each wrapper hits its own setter and not the other's.
        applyAmbientShadowColor(bottomAppBar, 0xFF112233);
        applySpotShadowColor(bottomAppBar, 0xFF445566);
        assertArrayEquals(new int[] {0xFF112233, 0xFF445566}, shadowColors);

        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        // The test relies on navigation_home resolving to a NavigationBarItemView inside the bar.
        NavigationBarItemView item = navView.findViewById(R.id.navigation_home);
        // false is the telling value, because a view's default focus highlight starts enabled.
        applyDefaultFocusHighlight(item, false);
        assertFalse(item.getDefaultFocusHighlightEnabled());

        AppBarLayout appBarLayout = new AppBarLayout(activity);
        // true is the telling value, because a view is not a keyboard navigation cluster by
        // default.
        applyKeyboardNavigationCluster(appBarLayout, true);
        assertTrue(appBarLayout.isKeyboardNavigationCluster());

        SearchBar searchBar = new SearchBar(activity);
        // Four distinct values would expose any swap in the order of the offsets.
        applyHandwritingBoundsOffsets(searchBar, 1f, 2f, 3f, 4f);
        // A delta of 0 demands exact equality, which holds because the floats pass through
        // unchanged.
        assertArrayEquals(new float[] {1f, 2f, 3f, 4f}, new float[] {searchBar.getHandwritingBoundsOffsetLeft(),
                searchBar.getHandwritingBoundsOffsetTop(), searchBar.getHandwritingBoundsOffsetRight(),
                searchBar.getHandwritingBoundsOffsetBottom()}, 0f);
        Runnable callback = () -> { };
        applyHandwritingDelegatorCallback(searchBar, callback);
        // assertSame demands the very Runnable passed in, not an equal one.
        assertSame(callback, searchBar.getHandwritingDelegatorCallback());
    }

    @Test
    public void factories_buildWhatTheyAreGiven() {
        NotificationChannelGroup group = createNotificationChannelGroup("songs", "Songs");
        assertEquals("songs", group.getId());
        assertEquals("Songs", group.getName());

        PerformancePoint point = createPerformancePoint(1920, 1080, 60);
        // 1920x1080 at 60 fps covers a smaller size at a lower rate, 1280x720 at 30, but not the
        // same size at the doubled rate of 120.
        assertTrue(point.covers(createPerformancePoint(1280, 720, 30)));
        assertFalse(point.covers(createPerformancePoint(1920, 1080, 120)));

        // Strings are ordered by length alone, so whatever order they go in, polling gives the
        // shortest first: "ccc", "a", "bb" comes out as "a", "bb", "ccc".
        PriorityQueue<String> queue = createPriorityQueue(Comparator.comparing(String::length));
        queue.addAll(List.of("ccc", "a", "bb"));
        List<String> polled = new ArrayList<>();
        // Polling is used rather than iteration, because a PriorityQueue's iterator follows no set
        // order.
        while (!queue.isEmpty()) {
            polled.add(queue.poll());
        }
        assertEquals(List.of("a", "bb", "ccc"), polled);

        ResourcesLoader loader = createResourcesLoader();
        // A new loader has no providers, and adding it to the activity's Resources shows that it
        // is a working loader.
        assertTrue(loader.getProviders().isEmpty());
        activity.getResources().addLoaders(loader);
        assertTrue(activity.getResources().getLoaders().contains(loader));
    }

    @Test
    public void autofill_reachesTheLayout() {
        // Slot 0 records the plain call and slot 1 the virtual one, and each string carries the
        // flags to show they arrived unchanged.
        Object[] handed = new Object[2];
        TextInputLayout layout = new TextInputLayout(activity) {
            @Override
            public void onProvideAutofillStructure(ViewStructure structure, int flags) {
                handed[0] = "structure " + flags;
            }

            @Override
            public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
                handed[1] = "virtual structure " + flags;
            }
        };
        // The expected id is built from the layout's own autofill view id, so equality shows that
        // the wrapper returned the layout's id.
        assertEquals(new AutofillId(layout.getAutofillViewId()), getAutofillId(layout));

        // The null structure reaches the override, which ignores it, so only the flags are
        // checked.
        provideAutofillStructure(layout, null, 1);
        // Only the plain override has run so far, and the virtual slot is still null.
        assertArrayEquals(new Object[] {"structure 1", null}, handed);
        provideAutofillVirtualStructure(layout, null, 2);
        assertArrayEquals(new Object[] {"structure 1", "virtual structure 2"}, handed);
    }
}
