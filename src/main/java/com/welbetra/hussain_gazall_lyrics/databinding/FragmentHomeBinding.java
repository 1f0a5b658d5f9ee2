/*
 * Inflates fragment_home and keeps typed references to its root FrameLayout and its no-results
 * text, so callers need no findViewById.
 */
package com.welbetra.hussain_gazall_lyrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welbetra.hussain_gazall_lyrics.R;

/**
 * View binding of layout fragment_home, written by hand in the form that view binding generates.
 */
public final class FragmentHomeBinding {

    private final FrameLayout rootView;
    public final TextView textNoresultsHome;

    private FragmentHomeBinding(FrameLayout rootView, TextView textNoresultsHome) {
        this.rootView = rootView;
        this.textNoresultsHome = textNoresultsHome;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so inflate returns the layout's own root, and it is
        // added by hand only when asked; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast needs the layout root to be a FrameLayout, and textNoresultsHome is null if the
        // layout has no text_noresults_home.
        return new FragmentHomeBinding((FrameLayout) root, root.findViewById(R.id.text_noresults_home));
    }
}
