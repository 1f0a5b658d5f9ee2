/*
 * A plain holder with public mutable fields and no checks: the constructor stores its three
 * arguments as given.
 */
package com.welbetra.hussain_gazall_lyrics;

/**
 * One song of the list: its name, the id that selects the song to play and the id that builds its
 * favorite preference keys.
 */
public class Songinfofavorite {

    public String song_name;
    public int song_id;
    public int song_id_fav;

    public Songinfofavorite(String song_name, int song_id, int song_id_fav) {
        this.song_name = song_name;
        this.song_id = song_id;
        this.song_id_fav = song_id_fav;
    }
}
