/*
 * A FragmentPagerAdapter that keeps its own per-position fragment array, filled lazily by the
 * subclass's createFragment. detachFragments removes every cached fragment in one transaction and
 * moves it into recyclableFragments. getItemPosition then reports those fragments as
 * POSITION_NONE, so the pager asks getItem again. getItem hands the old fragment's view to a new
 * OrderBaseFragment of the same class through takeViewFrom. saveState and restoreState keep the
 * array across recreation by storing fragment tags and looking them up in the FragmentManager.
 */
package cn.teldatro.youxuanapp.business.order.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.teldatro.youxuanapp.business.order.fragment.OrderBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class OrderFragmentPagerAdapter extends FragmentPagerAdapter {
    private Fragment mCurrentPrimaryItem = null;
    private FragmentManager fragmentManager;
    /**
     * Indexed like the fragment array, so slot i holds the fragment detached from position i.
     * getItem nulls a slot when it uses that entry, so each old fragment donates its view at most
     * once.
     */
    private List<Fragment> recyclableFragments = new ArrayList<>(); //已经初始化的fragment
    /**
     * Null until the first getItem or restoreState call. When a position lies past its end, it is
     * grown to the current count.
     */
    private Fragment[] currentIsolateFragments;

    private boolean reverseOrder;

    /**
     * Create a new Adapter with the given fragment manager.
     */
    public OrderFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public abstract Fragment createFragment(int position);

    public abstract int getFragmentCount();

    /**
     * Does nothing until the array exists. It commits synchronously with commitNow before
     * notifyDataSetChanged, so the removal is done by the time the pager queries getItemPosition.
     * Null slots are also added to recyclableFragments so that list indexes keep matching
     * positions.
     */
    public void detachFragments() {
        int count = getCount();
        final Fragment[] isolateFragments = currentIsolateFragments;
        if (isolateFragments != null) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // detach isolate fragment
            recyclableFragments.clear();
            for(int i = 0; i < Math.min(count, isolateFragments.length); ++i) {
                final Fragment fragment = isolateFragments[i];
                isolateFragments[i] = null;
                recyclableFragments.add(fragment);
                if(fragment != null) {
                    transaction.remove(fragment);
                }
            }

            transaction.commitNow();
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getCount() {
        return getFragmentCount();
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    @SuppressWarnings("ReferenceEquality")
    @Override
    public final Fragment getItem(int position) {
        // When reverseOrder is set, positions are mirrored. For example, with 4 pages, position 0
        // maps to index 3.
        final int realPos = reverseOrder ? getCount() - position - 1 : position;
        Fragment retFragment = null;
        // A cache hit returns the stored fragment. An index past the array end only grows the
        // array, which leaves retFragment null so a new fragment is created below.
        if(currentIsolateFragments != null) {
            if(realPos < currentIsolateFragments.length) {
                retFragment = currentIsolateFragments[realPos];
            } else {
                int nowLen = getCount();
                currentIsolateFragments = Arrays.copyOf(currentIsolateFragments, nowLen);
            }
        } else {
            currentIsolateFragments = new Fragment[getCount()];
        }

        // The view is only transferred when both the new and the old fragment are
        // OrderBaseFragment instances of exactly the same class. Otherwise the new fragment starts
        // without a reused view.
        if(retFragment == null)
        {
            retFragment = createFragment(realPos);
            Fragment oldFragment = null;
            if(recyclableFragments.size() > realPos)
                oldFragment = recyclableFragments.set(realPos, null);
            if(retFragment instanceof OrderBaseFragment && oldFragment instanceof OrderBaseFragment && retFragment.getClass() == oldFragment.getClass())
                ((OrderBaseFragment) retFragment).takeViewFrom((OrderBaseFragment) oldFragment);
            currentIsolateFragments[realPos] = retFragment;
        }

        return retFragment;
    }

    /**
     * Fragments moved out by detachFragments report POSITION_NONE, so after notifyDataSetChanged
     * the pager destroys their pages and calls getItem again. Other fragments normally report
     * POSITION_UNCHANGED and keep their pages.
     */
    @SuppressWarnings("ReferenceEquality")
    @Override
    public int getItemPosition(Object object) {
        if(recyclableFragments.contains((Fragment)object)) {
            return POSITION_NONE;
        } else if(mCurrentPrimaryItem != null) {
            boolean foundPrimary = mCurrentPrimaryItem == object;
            if (foundPrimary) {
                mCurrentPrimaryItem = null;
            }
            return foundPrimary ? POSITION_NONE : POSITION_UNCHANGED;
        }
        return POSITION_UNCHANGED;
    }

    /**
     * Rebuilds the array from the tags stored under "fragment_tags" without calling super. A tag
     * the FragmentManager cannot find leaves a null slot, which getItem later fills by creating a
     * new fragment.
     */
    @Override
    public void restoreState(Parcelable savedState, ClassLoader loader) {
        if(savedState instanceof Bundle) {
            Bundle savedBundle = (Bundle)savedState;
            String[] tags = savedBundle.getStringArray("fragment_tags");
            if(tags != null && tags.length > 0) {
                int len = tags.length;
                currentIsolateFragments = new Fragment[len];
                for(int i = 0; i < len; ++i) {
                    Fragment f = fragmentManager.findFragmentByTag(tags[i]);
                    currentIsolateFragments[i] = f;
                }
            }
        }
    }

    /**
     * Stores one tag per slot, with a null entry for each empty slot, under the key that
     * restoreState reads. Returns null when getItem has never run, and does not call super.
     */
    @Override
    public Parcelable saveState() {
        if(currentIsolateFragments != null) {
            int len = currentIsolateFragments.length;
            String[] tags = new String[len];
            for(int i = 0; i < len; ++i) {
                Fragment f = currentIsolateFragments[i];
                if(f != null) {
                    String tag = f.getTag();
                    tags[i] = tag;
                }
            }
            Bundle savedBundle = new Bundle();
            savedBundle.putStringArray("fragment_tags", tags);
            return savedBundle;
        }
        return null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = object instanceof Fragment ? (Fragment) object : null;
        super.setPrimaryItem(container, position, object);
    }
}
