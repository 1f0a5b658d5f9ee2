/*
 * Wraps single Android framework, Material and java.util calls as members of a Kotlin object, each
 * marked @JvmStatic so Java code can call it as a plain static method, as the tests do through a
 * static import. No member keeps state or checks its input. Each passes its arguments unchanged to
 * the view or constructor and returns what that returns. The SDK check belongs to the caller,
 * because on an older device the first call to a missing framework method fails when the runtime
 * looks it up.
 */
package com.google.firebase

import android.app.NotificationChannelGroup
import android.content.res.loader.ResourcesLoader
import android.media.MediaCodecInfo
import android.view.ViewStructure
import android.view.autofill.AutofillId
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.search.SearchBar
import com.google.android.material.textfield.TextInputLayout
import java.util.Comparator
import java.util.PriorityQueue

/**
 * Each member forwards to one framework call that exists only on newer API levels, so callers must
 * check the SDK level before calling.
 */
object NewerApiCalls {
    /**
     * The colour is a packed ARGB int, such as 0xFF112233, and tints the shadow that ambient light
     * casts around the bar's outline.
     */
    @JvmStatic
    fun applyAmbientShadowColor(bottomAppBar: BottomAppBar, color: Int): Unit = bottomAppBar.setOutlineAmbientShadowColor(color)

    /**
     * With false, the item draws no default highlight of its own when it takes focus.
     */
    @JvmStatic
    fun applyDefaultFocusHighlight(navigationBarItemView: NavigationBarItemView, enabled: Boolean): Unit = navigationBarItemView.setDefaultFocusHighlightEnabled(enabled)

    /**
     * The four offsets widen the area that accepts stylus handwriting beyond the view's own
     * bounds.
     */
    @JvmStatic
    fun applyHandwritingBoundsOffsets(
        searchBar: SearchBar,
        offsetLeft: Float,
        offsetTop: Float,
        offsetRight: Float,
        offsetBottom: Float
    ): Unit = searchBar.setHandwritingBoundsOffsets(offsetLeft, offsetTop, offsetRight, offsetBottom)

    /**
     * Makes the search bar a handwriting delegator: the callback runs when a stylus moves over the
     * bar, so it can start handwriting in another editor.
     */
    @JvmStatic
    fun applyHandwritingDelegatorCallback(searchBar: SearchBar, callback: Runnable): Unit = searchBar.setHandwritingDelegatorCallback(callback)

    /**
     * Keyboard navigation moves into and out of a cluster as one stop.
     */
    @JvmStatic
    fun applyKeyboardNavigationCluster(appBarLayout: AppBarLayout, enabled: Boolean): Unit = appBarLayout.setKeyboardNavigationCluster(enabled)

    /**
     * Same packed ARGB form as the ambient colour, but for the shadow cast by the spot light.
     */
    @JvmStatic
    fun applySpotShadowColor(bottomAppBar: BottomAppBar, color: Int): Unit = bottomAppBar.setOutlineSpotShadowColor(color)

    @JvmStatic
    fun createNotificationChannelGroup(id: String, name: CharSequence): NotificationChannelGroup = NotificationChannelGroup(id, name)

    /**
     * Width and height are in pixels and the rate is in frames per second, so 1920, 1080, 60
     * describes 1080p at 60 fps.
     */
    @JvmStatic
    fun createPerformancePoint(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint = MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)

    /**
     * Without an initial capacity, the queue starts at the library default and grows as items are
     * added. Ordering comes only from the comparator.
     */
    @JvmStatic
    fun <T> createPriorityQueue(comparator: Comparator<in T>): PriorityQueue<T> = PriorityQueue(comparator)

    /**
     * A new loader holds no providers and changes no resources until it is added to a Resources
     * object with addLoaders.
     */
    @JvmStatic
    fun createResourcesLoader(): ResourcesLoader = ResourcesLoader()

    /**
     * Null is returned when the layout has no autofill id.
     */
    @JvmStatic
    fun getAutofillId(textInputLayout: TextInputLayout): AutofillId? = textInputLayout.getAutofillId()

    @JvmStatic
    fun doNothing() = Unit

    @JvmStatic
    fun noOp() = Unit

    @JvmStatic
    fun emptyCall() = Unit

    /**
     * A null structure is passed straight through to the layout.
     */
    @JvmStatic
    fun provideAutofillStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure?, flags: Int): Unit = textInputLayout.onProvideAutofillStructure(viewStructure, flags)

    /**
     * Forwards the structure and flags unchanged, like provideAutofillStructure, but to the
     * virtual form that the layout uses to describe content it draws itself.
     */
    @JvmStatic
    fun provideAutofillVirtualStructure(textInputLayout: TextInputLayout, viewStructure: ViewStructure?, flags: Int): Unit = textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags)
}
