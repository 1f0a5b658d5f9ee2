/*
 * Shows the second tab: a single TextView whose text follows the observable text of
 * NewoldViewModel.
 */
package com.welbetra.hussain_gazall_lyrics.ui.newold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welbetra.hussain_gazall_lyrics.R;

public class NewoldFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // A provider scoped to this fragment hands back the same model after a configuration
        // change, so the text is not rebuilt.
        NewoldViewModel newoldViewModel = new ViewModelProvider(this).get(NewoldViewModel.class);
        // The cast needs the root of fragment_newold to be a TextView.
        TextView textView = (TextView) inflater.inflate(R.layout.fragment_newold, container, false);
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, even
        // if the fragment lives on.
        newoldViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return textView;
    }
}
