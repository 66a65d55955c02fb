/*
 * Measures how much of a tracked view is on screen and where it sits, and pushes the results to
 * visibility and position listeners. Until a parent is found, each updateVisibility schedules a
 * lookup 100 ms later. The lookup collects the ScrollView and ListView ancestors above the view's
 * parent together with their rectangles, adds a screen rectangle, and registers this tracker for
 * scroll events on each view it found. A scroll posts at most one pending check, 200 ms later,
 * which recomputes offset, visibility and visible percent against every collected rectangle.
 * Visibility is delivered only while scroll listeners are attached, so pause silences it and
 * resume restores it.
 */
package ad.banner.core;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ScrollView;

import ad.model.Position;
import ad.model.ViewRect;
import ad.view.AdUtils;
import com.ixridor.sdk.network.entities.Dimen;

import java.util.ArrayList;

/**
 * Use to listen for visiblity of given view passing it via provided listener.
 */
public class VisibilityTracker implements ViewTreeObserver.OnScrollChangedListener
{
	private TrackedView trackedView;
	private float visiblePercent;
	private boolean tracking = false;
	private boolean visible = false;
	/**
	 * With the zero default, the offset equals the raw screen location until setScreenSize is
	 * called.
	 */
	private Dimen screenSize = new Dimen(0, 0);
	private Position offset;
	private ArrayList scrollViews;
	private Runnable parentLookup;
	private Runnable visibilityCheck;
	private ViewParent scrollParent;
	private PositionListener positionListener;
	private VisibilityListener visibilityListener;
	/**
	 * Gates visibility callbacks: it is true only between attaching and detaching the scroll
	 * listeners.
	 */
	boolean observing = false;
	private ArrayList rects;
	/**
	 * A share of the target's own width or height that may lie outside each side of a bound; 0.5
	 * allows half.
	 */
	private double overlapThreshold = 0.5;


	public VisibilityTracker(final TrackedView trackedView)
	{
		if (trackedView == null)
		{
			throw new IllegalArgumentException("Position controller cannot work without its listener!");
		}
		this.trackedView = trackedView;
		rects = new ArrayList();


		scrollViews = new ArrayList();
	}

	private void attachScrollListeners()
	{
		// tracking is set only by addScreenRect after the parent walk, so a resume before the walk
		// only schedules an update.
		if (!tracking)
		{
			return;
		}
		if (scrollViews != null)
		{
			for(View view : (ArrayList<View>) scrollViews)
			{
				view.getViewTreeObserver().addOnScrollChangedListener(this);
			}
			observing = true;
		}
	}

	private void detachScrollListeners()
	{
		if (scrollViews != null)
		{
			for(View view : (ArrayList<View>) scrollViews)
			{
				view.getViewTreeObserver().removeOnScrollChangedListener(this);
			}
			observing = false;
		}
	}

	public void stop()
	{
		detachScrollListeners();
		// Nulling these makes later attach and detach calls skip their loops, and makes the update
		// methods return early.
		scrollViews = null;
		if (trackedView.getView() != null)
		{
			trackedView.getView().removeCallbacks(parentLookup);
		}
		trackedView = null;
	}

	private void scheduleParentLookup()
	{
		if (scrollParent != null)
		{
			return;
		}
		TrackedView tracked = trackedView;

		if (tracked == null)
		{
			return;
		}
		if (parentLookup == null)
		{
			parentLookup = new Runnable()
			{
				@Override
				public void run()
				{
					if (trackedView == null)
					{
						return;
					}
					scrollParent = trackedView.getView().getParent();
					if (scrollParent != null)
					{
						collectScrollParents((View) scrollParent);
					}
				}
			};
		}
		else
		{
			// The earlier post is removed so that only one lookup is pending at a time.
			tracked.getView().removeCallbacks(parentLookup);
		}
		tracked.getView().postDelayed(parentLookup, 100);
	}

	public void pause()
	{
		detachScrollListeners();
	}

	public void resume()
	{
		scheduleUpdate();
		attachScrollListeners();
	}

	public void updateVisibility()
	{
		if (trackedView == null)
		{
			return;
		}
		scheduleParentLookup();
		updateOffset(AdUtils.getScreenLocation(trackedView.getView()));
		visible = isAdVisible();
		visiblePercent = getVisiblePercent();
		// Visibility and percent are recomputed on every update but delivered only while
		// observing.
		if (observing && visibilityListener != null)
		{
			visibilityListener.onVisibilityChanged(visible, visiblePercent);
		}
	}

	public void scheduleUpdate()
	{
		if (visibilityCheck != null)
		{
			return;
		}
		visibilityCheck = new Runnable()
		{
			@Override
			public void run()
			{
				updateVisibility();
				// Clearing the field lets the next scroll schedule a new check, so scrolls within
				// the 200 ms window are merged into one check.
				visibilityCheck = null;
			}
		};

		if (trackedView == null)
		{
			return;
		}
		if (trackedView.getView() != null)
		{
			trackedView.getView().postDelayed(visibilityCheck, 200);
		}
	}

	public void updateOffset(final Position screenLocation)
	{
		if (screenLocation != null && trackedView != null)
		{
			// The stored screen size is subtracted from the location. For example, a location of
			// (100, 1500) with a 1080x1920 size gives (-980, -420).
			offset = new Position(screenLocation.x - screenSize.width, screenLocation.y - screenSize.height);

			if (positionListener != null)
			{
				// The offset is reported only when at least one scroll container was found.
				if (scrollViews.size() > 0)
				{
					positionListener.onOffsetChanged(offset);
				}
			}
		}
	}

	public void setPositionListener(final PositionListener listener)
	{
		positionListener = listener;
	}

	public void setVisibilityListener(final VisibilityListener listener)
	{
		visibilityListener = listener;
	}

	void collectScrollParents(View startingView)
	{
		if (startingView == null)
		{
			return;
		}
		View currentView = startingView;

		while (!isRootView(currentView))
		{
			ViewParent parentView = currentView.getParent();
			// When the parent is not a View, currentView stays unchanged, and isRootView then
			// returns true, which ends the loop.
			currentView = parentView instanceof View ? (View) parentView : currentView;

			// A ScrollView needs a non-null tree observer to be collected, while a ListView is
			// added without that check.
			if (currentView instanceof ScrollView && currentView.getViewTreeObserver() != null)
			{
				scrollViews.add(currentView);
				rects.add(ViewRect.fromView(currentView));
			}
			if (currentView instanceof ListView)
			{
				scrollViews.add(currentView);
				rects.add(ViewRect.fromView(currentView));
			}
		}
		// The screen rectangle is added last, and addScreenRect sets tracking so that the attach
		// call right after it registers listeners.
		addScreenRect();
		attachScrollListeners();
	}

	/**
	 * A view counts as the root when it is null, when it is the decor view, or when its parent is
	 * not a View.
	 */
	boolean isRootView(View view)
	{
		if (view == null)
		{
			return true;
		}
		if(isDecorView(view))
		{
			return true;
		}
		ViewParent parent = view.getParent();
		if (parent == null || !isViewParent(parent))
		{
			return true;
		}
		return false;
	}

	boolean isDecorView(View view)
	{
		if(view == null)
		{
			return false;
		}

		String classname = view.getClass().getName();
		// Matching is by this exact class name, so a decor view of another class is not recognised
		// here, and the walk continues until a parent is not a View.
		if(classname.equals("com.android.internal.policy.impl.PhoneWindow$DecorView"))
		{
			return true;
		}

		return false;
	}

	boolean isViewParent(ViewParent parent)
	{
		return parent instanceof View;
	}

	void addScreenRect()
	{
		tracking = true;
		ViewRect screenRect = ViewRect.fromBounds(0, 0, trackedView.getScreenSize().width, trackedView.getScreenSize().height);
		rects.add(screenRect);
	}

	@Override
	public void onScrollChanged()
	{
		scheduleUpdate();
	}

	private boolean isAdVisible()
	{
		if (trackedView == null)
		{
			return false;
		}
		if (trackedView.getView() == null || !trackedView.getView().isShown())
		{
			return false;
		}
		if (rects.size() == 0)
		{
			return false;
		}

		// A resized view, when present, is measured in place of the tracked view.
		ViewRect adRect = ViewRect.fromView(trackedView.getResizedView() == null ? trackedView.getView() : trackedView.getResizedView());

		for (ViewRect rect : (ArrayList<ViewRect>) rects)
		{
			// The view counts as visible only if it lies, within the threshold, inside every
			// collected rectangle, including the screen.
			if (!isContained(adRect, rect))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the share of r1 covered by r2, from 0 to 100. For example, r1 at (0,0) 100x100 and
	 * r2 at (50,0) 200x200 overlap 50x100 = 5000, giving 50. A zero-area r1 gives 0f/0f, which is
	 * NaN.
	 */
	float overlapPercent(ViewRect r1, ViewRect r2)
	{
		int r2Right = r2.getLeft() + r2.getWidth();
		int r1Right = r1.getLeft() + r1.getWidth();
		int r2Left = r2.getLeft();
		int r1Left = r1.getLeft();
		int r2Down = r2.getTop() + r2.getHeight();
		int r1Down = r1.getTop() + r1.getHeight();
		int r2Up = r2.getTop();
		int r1Up = r1.getTop();

		// Compute the area of intersection rectangle
		int interSectionArea = Math.max(0, Math.min(r2Right, r1Right) - Math.max(r2Left, r1Left)) *
				Math.max(0, Math.min(r2Down, r1Down) - Math.max(r2Up, r1Up));


		// Compute the area of r1 rectangle
		int r1Area = r1.getHeight() * r1.getWidth();

		return ((float) (interSectionArea) / (float) r1Area) * 100;
	}

	public float getVisiblePercent()
	{
		if (trackedView == null)
		{
			return 0;
		}
		if (trackedView.getView() == null || !trackedView.getView().isShown())
		{
			return 0;
		}
		if (rects.size() == 0)
		{
			return 0;
		}

		ViewRect adRect = ViewRect.fromView(trackedView.getResizedView() == null ? trackedView.getView() : trackedView.getResizedView());

		// The result is the smallest overlap across all rectangles, starting from 100.
		float visiblePercent = 100;

		for(ViewRect rect : (ArrayList<ViewRect>) rects)
		{
			float overlapPercent = overlapPercent(adRect, rect);
			if (overlapPercent < visiblePercent)
			{
				visiblePercent = overlapPercent < 0 ? 0 : overlapPercent;
			}
		}

		return visiblePercent;
	}

	// The target may exceed the bound by the threshold share of its own size on each side
	private boolean isContained(ViewRect targetRect, ViewRect bound)
	{
		// For example, a target 100 wide may start as far left as 50 pixels before the bound's
		// left edge; a left of -40 against a bound at 0 passes, while -60 fails.
		return !(targetRect.getLeft() < bound.getLeft() - targetRect.getWidth() * overlapThreshold || targetRect.getTop() < bound.getTop() - targetRect.getHeight() * overlapThreshold || targetRect.getLeft() + targetRect.getWidth() > bound.getLeft() + bound.getWidth() + targetRect.getWidth() * overlapThreshold || targetRect.getTop() + targetRect.getHeight() > bound.getTop() + bound.getHeight() + targetRect.getHeight() * overlapThreshold);
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setScreenSize(Dimen screenSize)
	{
		if (screenSize == null)
		{
			return;
		}
		// This is an identity check only, so an equal-valued new instance still replaces the
		// stored one.
		if (this.screenSize == screenSize)
		{
			return;
		}
		this.screenSize = screenSize;
	}

	public Position getOffset()
	{
		return offset;
	}

	public interface PositionListener
	{
		void onOffsetChanged(Position offset);
	}

	public interface VisibilityListener
	{
		void onVisibilityChanged(boolean visible, float visiblePercent);
	}

	public interface TrackedView
	{
		View getView();

		Dimen getScreenSize();

		View getResizedView();
	}
}
