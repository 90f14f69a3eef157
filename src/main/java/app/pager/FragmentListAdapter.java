package app.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.m;

import java.util.List;

/**
 * fragment集合
 */
public class FragmentListAdapter extends m {

    private List<Fragment> fragments;

    public FragmentListAdapter(i fm, Context context,
            List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int d() {
        return fragments.size();
    }

    @Override
    public Fragment q(int position) {
        return fragments.get(position);
    }

}
