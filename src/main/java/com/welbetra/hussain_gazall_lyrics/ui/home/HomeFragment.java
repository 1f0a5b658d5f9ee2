/*
 * Shows a fixed catalogue of song titles in a list, with a favourite toggle on each row, and hands
 * the chosen song to MainActivity when a row is tapped. onCreateView builds the song list, copies
 * its names and size into static MainActivity fields, and attaches a MyCustomAdapter to the
 * ListView. Row taps go through an ad counter kept in MainActivity, which either shows an ad or
 * calls MainActivity.play_song_function. Favourite state is kept in the "favorite_list_db_new"
 * SharedPreferences file as a pair of keys per song, read whenever a row is drawn and written when
 * its button is toggled. The adapter's CustomFilter narrows the rows by substring search over the
 * original list and shows a no-results text when nothing matches.
 */
package com.welbetra.hussain_gazall_lyrics.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welbetra.hussain_gazall_lyrics.MainActivity;
import com.welbetra.hussain_gazall_lyrics.R;
import com.welbetra.hussain_gazall_lyrics.Songinfofavorite;
import com.welbetra.hussain_gazall_lyrics.databinding.FragmentHomeBinding;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    private FragmentHomeBinding binding;
    /**
     * Static, so the adapter and no-results TextView from the most recent onCreateView are the
     * ones any class-level reference reaches; each new view creation replaces them.
     */
    public static MyCustomAdapter myadapter;
    ListView listView;
    /**
     * One flag per adapter row position; getView sets a slot from the stored favourites and the
     * row's button flips it.
     */
    boolean isButtonClickedfavorite[];
    /**
     * 62 sizes the flag array and also bounds the click loop, which reacts only to item ids from 0
     * to 61.
     */
    final int to_code_mp3_number_on_click_list = 62;
    View root;
    public static TextView textView_results_home;
    /**
     * Master song list; the adapter keeps this same instance as its unfiltered source.
     */
    ArrayList<Songinfofavorite> fullsongpath;
    /**
     * Handle on the favourites preference file, fetched again on each getView and each favourite
     * click.
     */
    SharedPreferences settings_favorite;

    public HomeFragment() {
        // Created once per fragment instance, so slots outlive a view recreation, but getView
        // overwrites each slot before it is read.
        this.isButtonClickedfavorite = new boolean[to_code_mp3_number_on_click_list];
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to container, as the framework adds the returned root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        root = binding.getRoot();

        MainActivity.play_song_id_search = 1;
        textView_results_home = binding.textNoresultsHome;

        ///////////////////////////  start the adding of songs name /////////////////////////////
        fullsongpath = new ArrayList<Songinfofavorite>();
        // Each entry takes a title and two numbers, equal in every entry here; CustomFilter
        // rebuilds entries with the arguments in the order song_name, song_id, song_id_fav.
        fullsongpath.add(new Songinfofavorite(" 2022 الزم لسانك", 1, 1));
        fullsongpath.add(new Songinfofavorite(" 2022 كثرت عليه لهموم", 2, 2));
        fullsongpath.add(new Songinfofavorite(" 2022 وسفه وحسافه مع مالك العراقي", 3, 3));
        fullsongpath.add(new Songinfofavorite(" 2021 العواطف", 4, 4));
        fullsongpath.add(new Songinfofavorite(" 2020 الدنيا تعبانة", 5, 5));
        fullsongpath.add(new Songinfofavorite(" 2020 يابه الحب", 6, 6));
        fullsongpath.add(new Songinfofavorite(" مشتاك موت مع اصيل هميم", 7, 7));
        fullsongpath.add(new Songinfofavorite(" هايم", 8, 8));
        fullsongpath.add(new Songinfofavorite(" كل سنة حبك اظل", 9, 9));
        fullsongpath.add(new Songinfofavorite(" احلى شي مع اصيل هميم", 10, 10));
        fullsongpath.add(new Songinfofavorite(" لو يدري حبيبي", 11, 11));
        fullsongpath.add(new Songinfofavorite(" سكتة قلبية", 12, 12));
        fullsongpath.add(new Songinfofavorite(" يوم الاسود مع اصيل هميم", 13, 13));
        fullsongpath.add(new Songinfofavorite(" انه معدل مع اصيل هميم", 14, 14));
        fullsongpath.add(new Songinfofavorite(" ردح والله لروح لبيروت", 15, 15));
        fullsongpath.add(new Songinfofavorite(" تتكبر عليه", 16, 16));
        fullsongpath.add(new Songinfofavorite(" جناح طيارة مع نور الزين", 17, 17));
        fullsongpath.add(new Songinfofavorite(" الحب قسمة مع اصيل هميم", 18, 18));
        fullsongpath.add(new Songinfofavorite("12 فزة", 19, 19));
        fullsongpath.add(new Songinfofavorite("ابو الخوه النظيفه", 20, 20));
        fullsongpath.add(new Songinfofavorite("ابي ابي", 21, 21));
        fullsongpath.add(new Songinfofavorite("اذكري من بجت عيني", 22, 22));
        fullsongpath.add(new Songinfofavorite("ارهملك وترهملي", 23, 23));
        fullsongpath.add(new Songinfofavorite("اسهر ليالي", 24, 24));
        fullsongpath.add(new Songinfofavorite("الاصايل - ياعمي ياصياد", 25, 25));
        fullsongpath.add(new Songinfofavorite("الوحده تكتل", 26, 26));
        fullsongpath.add(new Songinfofavorite("انت الحبيب", 27, 27));
        fullsongpath.add(new Songinfofavorite("بالماطور", 28, 28));
        fullsongpath.add(new Songinfofavorite("بطه وراكبه بطه", 29, 29));
        fullsongpath.add(new Songinfofavorite("بعد ياوكتي", 30, 30));
        fullsongpath.add(new Songinfofavorite("بعدج ماتعرفيني", 31, 31));
        fullsongpath.add(new Songinfofavorite("تسولف", 32, 32));
        fullsongpath.add(new Songinfofavorite("تشاقة", 33, 33));
        fullsongpath.add(new Songinfofavorite("تقبل كول", 34, 34));
        fullsongpath.add(new Songinfofavorite("حبك لو يموت", 35, 35));
        fullsongpath.add(new Songinfofavorite("دره بيه", 36, 36));
        fullsongpath.add(new Songinfofavorite("راح للبصره", 37, 37));
        fullsongpath.add(new Songinfofavorite("ردح - نص الليل", 38, 38));
        fullsongpath.add(new Songinfofavorite("روحي لك", 39, 39));
        fullsongpath.add(new Songinfofavorite("شجابك شوداك مع سلوان الجميلي", 40, 40));
        fullsongpath.add(new Songinfofavorite("شكد احبك يا اناني", 41, 41));
        fullsongpath.add(new Songinfofavorite("شلون يصير", 42, 42));
        fullsongpath.add(new Songinfofavorite("صفكت", 43, 43));
        fullsongpath.add(new Songinfofavorite("عاشكج مع اصيل هميم", 44, 44));
        fullsongpath.add(new Songinfofavorite("علاقتنة انتهت مع عدوية البياتي", 45, 45));
        fullsongpath.add(new Songinfofavorite("فصلية مع اصيل هميم", 46, 46));
        fullsongpath.add(new Songinfofavorite("كلشي بالقسمه", 47, 47));
        fullsongpath.add(new Songinfofavorite("كلها تخون للتالي", 48, 48));
        fullsongpath.add(new Songinfofavorite("كلي شسوي", 49, 49));
        fullsongpath.add(new Songinfofavorite("ما اقدر اعوفك", 50, 50));
        fullsongpath.add(new Songinfofavorite("مادير ظهري", 51, 51));
        fullsongpath.add(new Songinfofavorite("متت منك", 52, 52));
        fullsongpath.add(new Songinfofavorite("مكمل حبيبي", 53, 53));
        fullsongpath.add(new Songinfofavorite("من زمان - جاي المن", 54, 54));
        fullsongpath.add(new Songinfofavorite("موال - وردة البغدادية مع علي الديك", 55, 55));
        fullsongpath.add(new Songinfofavorite("موال حبيتك وحسبت", 56, 56));
        fullsongpath.add(new Songinfofavorite("موال عيرتني بالشيب", 57, 57));
        fullsongpath.add(new Songinfofavorite("موال مسامحك", 58, 58));
        fullsongpath.add(new Songinfofavorite("هزة ارضية", 59, 59));
        fullsongpath.add(new Songinfofavorite("يالخسرتك", 60, 60));
        fullsongpath.add(new Songinfofavorite("يالغالي", 61, 61));
        ///////////////////////////  end the adding of songs name /////////////////////////////

        MainActivity.contents_size_list = fullsongpath.size();
        // Sized from the list so the loop below fills every slot exactly once, in list order.
        MainActivity.content_name_list = new String[MainActivity.contents_size_list];

        // Reset before counting so a recreated view does not add to an earlier count; it ends as
        // the number of entries whose song_id_fav is above 200.
        MainActivity.add_songs_check = 0;
        for (int i = 0; i < fullsongpath.size(); i++) {

            MainActivity.content_name_list[i] = fullsongpath.get(i).song_name;

            if (fullsongpath.get(i).song_id_fav > 200) {
                MainActivity.add_songs_check = MainActivity.add_songs_check + 1;
            }

        }

        // The adapter receives this same list instance, which it keeps both as the shown list and
        // as the fixed source for searches.
        myadapter = new MyCustomAdapter(fullsongpath);
        listView = root.findViewById(R.id.l_v_home);
        listView.setAdapter(myadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The loop only runs its body once when id lies between 0 and 61. id comes from
                // getItemId, so it is the song's song_id, not the row position: after a search
                // narrows the list to one row, position is 0 but id still names the tapped song.
                for (int i = 0; i < to_code_mp3_number_on_click_list; i++) {

                    if (i != id) {
                        continue;
                    }

                    // MainActivity reads the chosen song from this static field.
                    MainActivity.song_number_list = (int) id;
                    MainActivity.play_song_id_list = 1;

                    // Whatever the player holds is halted before the new selection: paused when
                    // the flag is true and it is playing, reset otherwise; a null player is
                    // skipped.
                    if (MainActivity.mediaPlayer != null) {

                        if (MainActivity.mp_setOnPreparedListener == true) {
                            if (MainActivity.mediaPlayer.isPlaying()) {
                                MainActivity.mediaPlayer.pause();
                            }
                        } else {
                            MainActivity.mediaPlayer.reset();
                        }
                    }

                    // Every tap counts toward the ad threshold; with the counter at 3, this tap
                    // makes it 4, which passes the test below.
                    MainActivity.count_ad_int = MainActivity.count_ad_int + 1;

                    Log.d("TAG_Movment", "The fragment is clicked");

                    // Taps that leave the counter at 3 or less go straight to play_song_function
                    // through the else branch.
                    if (MainActivity.count_ad_int > 3) {
                        MainActivity.count_ad_int_id = 7;

                        // With is_active_ads true, only is_active_number 1 shows StartAppAd here,
                        // and in neither sub-case is play_song_function called from this handler.
                        if (MainActivity.is_active_ads == true) {

                            if (MainActivity.is_active_number == 1) {
                                StartAppAd.showAd(requireActivity());
                                MainActivity.mIsintshown = true;
                                MainActivity.is_active_ads_on = true;
                            }

                        } else {
                            // With no interstitial loaded, the counter steps back and
                            // count_ad_int_id is cleared so this tap plays normally and the next
                            // one tries the ad again; for example 4 drops to 3, and the following
                            // tap reaches 4 again.
                            if (MainActivity.mInterstitialAd_int != null) {
                                MainActivity.mInterstitialAd_int.show(requireActivity());
                            } else {
                                Log.d("TAG_int", "The interstitial ad wasn't ready yet.");
                                MainActivity.count_ad_int = MainActivity.count_ad_int - 1;
                                MainActivity.count_ad_int_id = 0;
                                MainActivity.play_song_function(getActivity());
                            }
                        }
                    } else {
                        MainActivity.play_song_function(getActivity());
                    }
                    // Only one index can equal id, so the loop ends once the body has run.
                    break;
                }

            }
        });

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view hierarchy be collected; the next
        // onCreateView sets it again.
        binding = null;
    }

    /**
     * Inner class, so getView can use the fragment's layout inflater, preference file and flag
     * array.
     */
    public class MyCustomAdapter extends BaseAdapter implements Filterable {

        /**
         * List currently shown; publishResults replaces it after each search.
         */
        ArrayList<Songinfofavorite> fullsongpath;
        /**
         * Fixed source for every search: it keeps the constructor's list, so each query scans all
         * songs instead of the previous results.
         */
        final ArrayList<Songinfofavorite> filterfullsongpath;

        CustomFilter filter;

        public MyCustomAdapter(ArrayList<Songinfofavorite> fullsongpath) {
            this.fullsongpath = fullsongpath;
            this.filterfullsongpath = fullsongpath;
        }

        @Override
        public int getCount() {
            return fullsongpath.size();
        }

        @Override
        public Object getItem(int i) {
            return fullsongpath.get(i).song_name;
        }

        /**
         * The song_id is returned as the row id, which the fragment's click listener receives as
         * id.
         */
        @Override
        public long getItemId(int i) {
            return fullsongpath.get(i).song_id;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call, so no state from a reused view has to be
            // cleared.
            final View v = getLayoutInflater().inflate(R.layout.items, viewGroup, false);
            TextView textView = v.findViewById(R.id.textView);
            textView.setText(fullsongpath.get(i).song_name);

            Button btn = v.findViewById(R.id.favoraite_button);

            // Cleared first because a position can hold a different song after filtering, so the
            // slot must reflect only the song now at i.
            isButtonClickedfavorite[i] = false;
            settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
            // Keys are built from song_id_fav; for example song_id_fav 8 gives
            // "favorite_song_name8" and "favorite_song_id8".
            String favorite_song_name_db_read = settings_favorite.getString("favorite_song_name" + fullsongpath.get(i).song_id_fav, null);
            String favorite_song_id_db_read = settings_favorite.getString("favorite_song_id" + fullsongpath.get(i).song_id_fav, null);

            // A row counts as favourite only when the name key exists and the stored id equals
            // this song's song_id_fav; otherwise the button keeps the layout's default background.
            if (favorite_song_name_db_read != null) {
                if (Integer.parseInt(favorite_song_id_db_read) == fullsongpath.get(i).song_id_fav) {
                    isButtonClickedfavorite[i] = true;

                    btn.setBackgroundResource(R.drawable.favourite_icon_on);
                }
            }

            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (view.getId() == R.id.favoraite_button) {

                        // The flag and the background change together, so the icon always shows
                        // the flag's new value.
                        isButtonClickedfavorite[i] = !isButtonClickedfavorite[i];
                        view.setBackgroundResource(isButtonClickedfavorite[i] ? R.drawable.favourite_icon_on : R.drawable.favourite_icon);

                        if (isButtonClickedfavorite[i] == true) {
                            // Both keys are written in one editor, and commit stores them
                            // synchronously, so the pair exists before the toast appears and
                            // before any row reads it again.
                            settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings_favorite.edit();

                            editor.putString("favorite_song_name" + fullsongpath.get(i).song_id_fav, fullsongpath.get(i).song_name);
                            editor.putString("favorite_song_id" + fullsongpath.get(i).song_id_fav, String.valueOf(fullsongpath.get(i).song_id_fav));
                            editor.commit();
                            Toast.makeText(getActivity(), getString(R.string.favorite_added_true), Toast.LENGTH_SHORT).show();

                        } else {

                            // Keys are removed only if the name key exists, while the removal
                            // toast appears either way.
                            if (settings_favorite.getString("favorite_song_name" + fullsongpath.get(i).song_id_fav, null) != null) {
                                settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = settings_favorite.edit();
                                editor.remove("favorite_song_name" + fullsongpath.get(i).song_id_fav);
                                editor.remove("favorite_song_id" + fullsongpath.get(i).song_id_fav);
                                editor.commit();
                            }
                            Toast.makeText(getActivity(), getString(R.string.favorite_added_false), Toast.LENGTH_SHORT).show();
                        }
                        // Set on every toggle, whether adding or removing, for MainActivity to
                        // read.
                        MainActivity.play_song_favorite_change_check = 1;
                    }
                }
            });


            return v;
        }

        /**
         * One filter per adapter, created on first request and reused afterwards.
         */
        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new CustomFilter();
            }
            return filter;
        }

        class CustomFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // The list is handed on in FilterResults.values, so each publish shows the list of
                // its own query even when a later query is already being filtered.
                ArrayList<Songinfofavorite> resultSongs;

                // Null or empty queries skip matching. Both sides are upper-cased so Latin letters
                // match regardless of case; a query such as "مع" keeps every title containing it,
                // for example "احلى شي مع اصيل هميم".
                if (constraint != null && constraint.length() > 0) {
                    constraint = constraint.toString().toUpperCase();
                    ArrayList<Songinfofavorite> matchingSongs = new ArrayList<Songinfofavorite>();
                    for (int i = 0; i < filterfullsongpath.size(); i++) {
                        if (filterfullsongpath.get(i).song_name.toUpperCase().contains(constraint)) {
                            // Matches are copied into new objects with the same three fields,
                            // leaving the source entries untouched.
                            matchingSongs.add(new Songinfofavorite(filterfullsongpath.get(i).song_name, filterfullsongpath.get(i).song_id, filterfullsongpath.get(i).song_id_fav));
                        }
                    }
                    resultSongs = matchingSongs;
                    results.count = matchingSongs.size();
                } else {
                    // An empty query returns the source list instance itself, which brings back
                    // every row.
                    resultSongs = filterfullsongpath;
                    results.count = filterfullsongpath.size();
                }
                results.values = resultSongs;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                fullsongpath = (ArrayList<Songinfofavorite>) results.values;
                notifyDataSetChanged();

                // Zero matches shows the shared no-results text; any match hides it with GONE so
                // it takes no space.
                if (fullsongpath.size() <= 0) {
                    textView_results_home.setVisibility(View.VISIBLE);
                } else {
                    textView_results_home.setVisibility(View.GONE);
                }
            }
        }
    }
}
