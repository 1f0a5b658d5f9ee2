/*
 * Exposes one fixed status message as LiveData for a screen to observe; the text is set once when
 * the view model is built.
 */
package com.welbetra.hussain_gazall_lyrics.ui.newold;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NewoldViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NewoldViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("All Downloads Are Done");
    }

    /**
     * Typed as LiveData so callers can observe but not set the value through this reference.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
