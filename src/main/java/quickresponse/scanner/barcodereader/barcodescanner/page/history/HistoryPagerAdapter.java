/*
 * Serves a fixed list of page fragments to a ViewPager. The page count is the list size and each
 * position returns the fragment at that index, so list order sets page order.
 */
package quickresponse.scanner.barcodereader.barcodescanner.page.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HistoryPagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public HistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
