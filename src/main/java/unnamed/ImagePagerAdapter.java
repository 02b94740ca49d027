/*
 * Builds the full-screen image pager's pages, one new ViewImageFragment per position, handing it
 * that photo as a Parcelable under "photo_item".
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the full-screen image screen: one ViewImageFragment per photo, given the photo under
 * "photo_item".
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public final List images;

    public ImagePagerAdapter(FragmentManager fragmentManager, List images) {
        // Only the page on screen is resumed; neighbouring pages the pager keeps ready stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
    }

    @Override
    public final int getCount() {
        // A null list gives an empty pager instead of failing.
        return images == null ? 0 : images.size();
    }

    @Override
    public final Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Each item must be Parcelable, or this cast throws ClassCastException.
        args.putParcelable("photo_item", (android.os.Parcelable) images.get(position));
        ViewImageFragment fragment = new ViewImageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
