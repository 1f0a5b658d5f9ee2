/*
 * Hosts the app's one screen. A bottom navigation bar swaps the song list and the second tab in
 * one container, and the search box sends every typed change to the list adapter's filter. Song,
 * player and ad state sits in public static fields, so fragments and tests reach it without a
 * reference to the activity. That state lives as long as the process, not the activity, so it
 * survives recreation and the tests reset it by hand. To play a song, a caller sets
 * song_number_list and then calls play_song_function.
 */
package com.welbetra.hussain_gazall_lyrics;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welbetra.hussain_gazall_lyrics.ui.home.HomeFragment;
import com.welbetra.hussain_gazall_lyrics.ui.newold.NewoldFragment;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    // Song list state, written by HomeFragment.
    public static int play_song_id_search;
    public static int play_song_id_list;
    public static int contents_size_list;
    public static String[] content_name_list;
    public static int add_songs_check;
    public static int play_song_favorite_change_check;
    /** Id of the song that play_song_function plays. */
    public static int song_number_list;

    /**
     * One player shared by every call of play_song_function; it stays null until the first call
     * creates it.
     */
    public static MediaPlayer mediaPlayer;
    /** False while mediaPlayer prepares, true once it is prepared. */
    public static boolean mp_setOnPreparedListener;

    // Ads: taps counted toward the interstitial, and the ad settings.
    public static int count_ad_int;
    public static int count_ad_int_id;
    public static boolean is_active_ads;
    public static int is_active_number;
    public static boolean mIsintshown;
    public static boolean is_active_ads_on;
    /** Stays null while no interstitial is loaded. */
    public static InterstitialAd mInterstitialAd_int;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
        BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setOnItemSelectedListener(item -> {
            // Every selection builds a new fragment, so a tab starts fresh each time, and any item
            // other than navigation_newold shows the list.
            showFragment(item.getItemId() == R.id.navigation_newold ? new NewoldFragment() : new HomeFragment());
            return true;
        });
        SearchView searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the view's default handling, since the list
                // already follows every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reads the adapter from a static field of HomeFragment, so the list must have
                // been created before the first keystroke.
                HomeFragment.myadapter.getFilter().filter(newText);
                return true;
            }
        });
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds; commit only schedules the change,
        // which runs later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Streams song number song_number_list from the address in string songs_url, starting it once
     * it is prepared.
     */
    public static void play_song_function(Activity activity) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // reset() keeps the listener, so the player gets it once.
            mediaPlayer.setOnPreparedListener(mp -> {
                mp_setOnPreparedListener = true;
                mp.start();
            });
        } else {
            // reset returns a used player to its idle state, the only state in which setDataSource
            // accepts a new address.
            mediaPlayer.reset();
        }
        // Cleared before the new source is set, so true means the song now being prepared is
        // ready, not an earlier one.
        mp_setOnPreparedListener = false;
        try {
            // The address is the songs_url string followed by the number and ".mp3", so song 3
            // gives songs_url + "3.mp3". prepareAsync returns at once, and the listener starts
            // playback later.
            mediaPlayer.setDataSource(activity.getString(R.string.songs_url) + song_number_list + ".mp3");
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // The song then does not start, and the failure is only logged.
            Log.e("TAG_play", "The song could not be played", e);
        }
    }
}
