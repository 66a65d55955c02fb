package medications.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import help.DashboardFragment
import org.joda.time.DateTime
import ui.timeline.PageType

/**
 * The dashboard's day pages: scheduleDays days back, today at position scheduleDays, and
 * scheduleDays days ahead. Today's page passes its first indicator to the highlight listener.
 */
class DashboardPagerAdapter(
    private val scheduleDays: Int,
    val snoozeMinutes: Int,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var highlightListener: DashboardFragment.OnIndicatorSelectedListener? = null
    private var todayPage: DashboardFragment? = null

    fun setHighlightListener(listener: DashboardFragment.OnIndicatorSelectedListener?) {
        highlightListener = listener
        if (listener != null) todayPage?.setListener(listener)
    }

    override fun getCount(): Int = scheduleDays * 2 + 1

    override fun getItem(position: Int): Fragment {
        val dayOffset = position - scheduleDays
        val pageType = when {
            dayOffset < 0 -> PageType.PAST
            dayOffset == 0 -> PageType.PRESENT
            else -> PageType.FUTURE
        }
        return DashboardFragment().newInstance(DateTime().plusDays(dayOffset), pageType)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = super.instantiateItem(container, position)
        if (position == scheduleDays) {
            todayPage = page as DashboardFragment
            highlightListener?.let { page.setListener(it) }
        }
        return page
    }
}
