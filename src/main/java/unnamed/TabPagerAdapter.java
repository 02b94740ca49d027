/*
 * A pager adapter whose pages are registered as title and tag pairs by addFragment, with one page
 * per title. getItem asks the lookup for a fragment, while instantiateItem and destroyItem keep
 * the fragments array matched to the pages currently created.
 */
package unnamed;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    @NonNull public final ArrayList<String> titles = new ArrayList<>();
    @NonNull public final ArrayList<String> tags = new ArrayList<>();
    @NonNull public final SparseArray<Fragment> fragments = new SparseArray<>();
    @NonNull public final FragmentLookup fragmentFactory;

    public TabPagerAdapter(FragmentManager fm, FragmentLookup frLookup) {
        super(fm);
        fragmentFactory = frLookup;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The lookup uses the title at this position; the stored tags are read only by getTag.
        String tag = titles.get(position);
        return fragmentFactory.findFragment(tag);
    }

    public final void addFragment(String title, String tag) {
        titles.add(title);
        tags.add(tag);
    }

    public final String getTag(int position) {
        // Positions outside the list, including negative ones, give null instead of throwing.
        if(position < 0 || position >= tags.size()) {
            return null;
        }

        return tags.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry here keeps fragments limited to pages that are currently
        // instantiated.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public final int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stores whatever fragment the superclass returns, including one it reattached instead of
        // creating, keyed by position.
        fragments.put(position, fragment);
        return fragment;
    }
}
