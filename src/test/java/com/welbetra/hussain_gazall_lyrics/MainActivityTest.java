/*
 * Robolectric tests that drive the whole app through its views: the song list at start, the
 * favourite button and its stored keys, playback when a row is tapped, the ad path, search
 * filtering and the two bottom tabs. Each test resets the static fields and then builds a fresh
 * MainActivity. ShadowMediaPlayer is given media info for every source, so prepareAsync completes
 * on the looper and the player reaches STARTED. The helpers below read rows from the current list,
 * tap them and check the player's source and state.
 */
package com.welbetra.hussain_gazall_lyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private ListView list;

    @Before
    public void startApp() {
        // The app's static state lives as long as the process: each test starts it anew.
        MainActivity.mediaPlayer = null;
        MainActivity.count_ad_int = 0;
        MainActivity.is_active_ads = false;
        MainActivity.is_active_number = 0;
        MainActivity.mInterstitialAd_int = null;
        MainActivity.play_song_favorite_change_check = 0;
        // Every source reports a 60000 ms duration and takes 10 ms to prepare, the delay that tap
        // waits out.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 10));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Kept as a field for the helpers, so it must be looked up again after the activity is
        // recreated or the tab changes.
        list = controller.get().findViewById(R.id.l_v_home);
    }

    @Test
    public void start_showsTheSongsInListOrder() {
        // The printed lines only show each row's id beside its name and do not affect the result.
        assertEquals(61, list.getCount());
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemIdAtPosition(i) + ": " + list.getItemAtPosition(i));
        }
        TextView firstName = list.getChildAt(0).findViewById(R.id.textView);
        assertEquals(" 2022 الزم لسانك", firstName.getText().toString());
        assertEquals("يالغالي", list.getItemAtPosition(60));
        // Row ids run one above the position, so the last row, position 60, has id 61.
        assertEquals(61, list.getItemIdAtPosition(60));
    }

    @Test
    public void favourite_buttonStoresAndRemovesTheSong() {
        // The app writes favourites to this file. Each key joins a prefix with the song's id, so
        // row 1 stores its song under favorite_song_name2 and favorite_song_id2.
        SharedPreferences favourites = controller.get().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
        favouriteButton(1).performClick();
        assertEquals(" 2022 كثرت عليه لهموم", favourites.getString("favorite_song_name2", null));
        assertEquals("2", favourites.getString("favorite_song_id2", null));
        assertEquals(controller.get().getString(R.string.favorite_added_true), ShadowToast.getTextOfLatestToast());
        // The click also sets the favourites-change flag, which startApp reset to 0.
        assertEquals(1, MainActivity.play_song_favorite_change_check);
        assertEquals(R.drawable.favourite_icon_on, shadowOf(favouriteButton(1).getBackground()).getCreatedFromResId());

        // Rebuilding the activity checks that the marked state comes back in new views, with row 1
        // marked and row 0 still unmarked.
        controller.recreate();
        list = controller.get().findViewById(R.id.l_v_home);
        assertEquals(R.drawable.favourite_icon_on, shadowOf(favouriteButton(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.favourite_icon, shadowOf(favouriteButton(0).getBackground()).getCreatedFromResId());

        // A second click on a marked song removes both keys rather than writing empty values.
        favouriteButton(1).performClick();
        assertFalse(favourites.contains("favorite_song_name2"));
        assertFalse(favourites.contains("favorite_song_id2"));
        assertEquals(controller.get().getString(R.string.favorite_added_false), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favourite_icon, shadowOf(favouriteButton(1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void play_tapPlaysTheRowsSongAndTheFourthTapWithoutAdPlaysAtOnce() {
        // With ads off, each of the first four taps plays its row's song at once, and the song
        // number is the row plus 1.
        for (int row = 0; row < 4; row++) {
            tap(row);
            assertEquals(row + 1, MainActivity.song_number_list);
            assertPlaying(row + 1);
        }
        assertEquals(3, MainActivity.count_ad_int);
    }

    @Test
    public void play_adTapsPauseTheSongInsteadOfPlaying() {
        for (int row = 0; row < 3; row++) {
            tap(row);
        }
        // Turning ads on just before the fourth tap sends that tap down the ad path: it sets
        // mIsintshown and pauses song 3 instead of starting song 4.
        MainActivity.is_active_ads = true;
        MainActivity.is_active_number = 1;
        tap(3);
        assertTrue(MainActivity.mIsintshown);
        assertEquals(4, MainActivity.count_ad_int);
        assertEquals(State.PAUSED, shadowOf(MainActivity.mediaPlayer).getState());

        boolean[] shown = {false};
        MainActivity.is_active_ads = false;
        // With ads off again but an interstitial present, the next tap shows it, and the
        // overriding show records the call in place of a real ad.
        MainActivity.mInterstitialAd_int = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        };
        tap(0);
        assertTrue(shown[0]);
        assertEquals(5, MainActivity.count_ad_int);
        // The player still holds song 3, so the tap that showed the ad did not start the song of
        // row 0.
        assertEquals(songSource(3), shadowOf(MainActivity.mediaPlayer).getDataSource());
    }

    @Test
    public void search_filtersByNameAndKeepsEachRowsSong() {
        SearchView search = controller.get().findViewById(R.id.search_view);
        TextView noResults = controller.get().findViewById(R.id.text_noresults_home);
        // Only two names contain 2020. Row 1 of the filtered list is song 6, and tapping it plays
        // song 6, not song 2, so each row keeps its song through filtering.
        search.setQuery("2020", false);
        assertEquals(2, list.getCount());
        assertEquals(" 2020 يابه الحب", list.getItemAtPosition(1));
        tap(1);
        assertPlaying(6);

        search.setQuery("no such song", false);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, noResults.getVisibility());

        // Clearing the query restores all 61 rows and hides the no-results text again.
        search.setQuery("", false);
        assertEquals(61, list.getCount());
        assertEquals(View.GONE, noResults.getVisibility());
    }

    @Test
    public void newold_tabShowsItsTextAndHomeTabTheListAgain() {
        BottomNavigationView nav = controller.get().findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_newold);
        // The tab switch commits a fragment transaction, which runs only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = controller.get().findViewById(R.id.text_newold);
        assertEquals("All Downloads Are Done", text.getText().toString());

        nav.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab builds a new fragment, so the list view must be found again.
        list = controller.get().findViewById(R.id.l_v_home);
        assertEquals(61, list.getCount());
    }

    private Button favouriteButton(int row) {
        // getChildAt reaches only rows that have a view, so the row index must be one of those on
        // screen.
        return list.getChildAt(row).findViewById(R.id.favoraite_button);
    }

    private void tap(int row) {
        shadowOf(list).performItemClick(row);
        // Advancing 10 ms matches the preparation delay set in startApp, so a song that is going
        // to start has reached STARTED when tap returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private DataSource songSource(int song) {
        // Builds the same address that play_song_function passes to setDataSource, so the two
        // compare equal.
        return DataSource.toDataSource(controller.get().getString(R.string.songs_url) + song + ".mp3");
    }

    private void assertPlaying(int song) {
        assertEquals(songSource(song), shadowOf(MainActivity.mediaPlayer).getDataSource());
        assertEquals(State.STARTED, shadowOf(MainActivity.mediaPlayer).getState());
    }
}
