/*
 * Supplies a ViewPager with three pages inflated from one layout, each filled with a title and a
 * text string. The pager gets the inflated view back as the page's key, matches keys to views by
 * identity, and hands the same view back for removal.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.talvito.alarm.pillreminder.R;

/**
 * The three onboarding pages: a title and a text each.
 */
public final class OnboardingPagerAdapter extends PagerAdapter {
    /**
     * The row index is the page position; column 0 is the title string and column 1 the text
     * string.
     */
    private static final int[][] PAGES = {
            {R.string.onboarding_page1_title, R.string.onboarding_page1_text},
            {R.string.onboarding_page2_title, R.string.onboarding_page2_text},
            {R.string.onboarding_page3_title, R.string.onboarding_page3_text}};

    private final Context context;

    public OnboardingPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because addView below attaches the page, and it must be attached
        // only once.
        View page = LayoutInflater.from(context).inflate(R.layout.onboarding_page, container, false);
        ((TextView) page.findViewById(R.id.onboardingPageTitle)).setText(PAGES[position][0]);
        ((TextView) page.findViewById(R.id.onboardingPageText)).setText(PAGES[position][1]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}
