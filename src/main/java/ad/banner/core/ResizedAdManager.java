/*
 * Moves an ad container into a resized frame over the host view and back again. prepareResize
 * computes the display rectangle from the stored ResizeParams and the host's rectangles.
 * showResizedAd then moves the container into the host container, animates it to that frame and
 * installs two close paths: a touch on the host container and the container's close listener. Both
 * lead to animateClose, which animates the container back to the ad rectangle at host size,
 * removes it and hands it to the host. The closing flag keeps a second close from running; reset
 * clears it along with the params and the wrapper.
 */
package ad.banner.core;

import android.animation.Animator;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.anim.AdAnimator;
import ad.loader.LoaderListener;
import ad.model.Position;
import ad.model.ResizeParams;
import ad.view.PositionUtils;
import com.ixridor.sdk.containers.i_2;
import com.ixridor.sdk.containers.j_2;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.entities.Dimen;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;

import java.io.Serializable;

public class ResizedAdManager
		implements Serializable
{
	/**
	 * Transient, so it stays null after deserialization until setHost supplies a host again.
	 */
	private transient ResizedAdHost host;
	protected boolean resizeLocked = false;
	private boolean closing = false;
	private ResizeParams resizeParams;
	private transient i_2 containerWrapper;

	public ResizedAdManager(ResizedAdHost host)
	{
		this.host = host;
	}

	public void closeResizedAd()
	{
		// The wrapper is set only by prepareResize or showResizedAd, so without a shown resized ad
		// this does nothing.
		if (containerWrapper != null && host != null)
		{
			animateClose(containerWrapper.a(), host.getAdRect());
		}
	}

	private void animateClose(final j_2 container, final Rect rect)
	{
		if (isClosing())
		{
			return;
		}

		// The web view is given the collapsed host size in dp before the move animation starts.
		resizeWebView(container, host.getWidth(), host.getHeight());

		// The listener removed here is the one that calls closeResizedAd, so touches during the
		// close do not start another close.
		host.getContainer().setOnTouchListener(null);

		AdAnimator.animateMove(rect.left, rect.top, container, false, true,
				new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(final Animator animator)
					{
						setClosing(true);
						AdAnimator.animateResize(host.getWidth(), host.getHeight(), container, false, true);
					}

					@Override
					public void onAnimationEnd(final Animator animator)
					{
						// If the host container is gone by the end of the animation, the container
						// is left where it is.
						if(host.getContainer() == null)
						{
							return;
						}
						((ViewGroup) host.getContainer()).removeView(container);
						try
						{
							// If the host's handling throws, the exception is printed and a resize
							// to host size runs again, this time with the last flag false instead
							// of true.
							host.onAdRemoved(container);
						}
						catch (Exception e)
						{
							e.printStackTrace();
							AdAnimator.animateResize(host.getWidth(), host.getHeight(), container, false, false);
						}
					}

					@Override
					public void onAnimationCancel(final Animator animator)
					{
						// Only a cancel clears the closing flag here. After a normal end, the flag
						// stays set until reset or setClosing clears it.
						setClosing(false);
					}

					@Override
					public void onAnimationRepeat(final Animator animator)
					{

					}
				});
	}

	private void resizeWebView(final j_2 container, final int width, final int height)
	{
		// Pixel sizes are converted with the display density, so the web view receives dp values.
		float density = container.getContext().getResources().getDisplayMetrics().density;
		container.getWebView().z(CoreUtils.pxToDp(width, density), CoreUtils.pxToDp(height, density));
	}

	public void reset(j_2 container, LoaderListener loaderListener)
	{
		clearResizeParams();
		setClosing(false);
		container.x();

		container.setForcedState(AdformEnum.State.DEFAULT);
		container.m(6);

		container.setLoaderListener(loaderListener);

		container.setTag(null);
		container.u();
		// reset expects a host to be set and a non-null container. It drops the outside-touch
		// close, and clearing the wrapper makes closeResizedAd do nothing afterwards.
		host.getContainer().setOnTouchListener(null);
		containerWrapper = null;
	}

	public boolean hasResizeParams()
	{
		return resizeParams != null;
	}


	public ResizeParams getResizeParams()
	{
		return resizeParams;
	}

	public boolean isResizeLocked()
	{
		return resizeLocked;
	}

	public boolean isClosing()
	{
		return closing;
	}

	public void clearResizeParams()
	{
		resizeParams = null;
	}

	public void setHost(final ResizedAdHost host)
	{
		this.host = host;
	}

	public void setResizeLocked(final boolean locked)
	{
		resizeLocked = locked;
	}

	public void setResizeParams(final ResizeParams resizeParams)
	{
		this.resizeParams = resizeParams;
	}

	public void setClosing(final boolean closing)
	{
		this.closing = closing;
	}

	public void prepareResize(j_2 container)
	{
		containerWrapper = new i_2(container);
		Rect adRect = host.getAdRect();
		Rect parentRect = host.getParentRect();
		// The display rectangle is placed from the params within the parent rectangle, relative to
		// the ad rectangle. If the container's close-button rectangle falls outside the parent,
		// the display rectangle is shifted by alignRect so the button fits.
		Rect displayRect = PositionUtils.positionRect(getResizeParams(), parentRect, adRect, false);
		Rect buttonRect = container.t(getResizeParams().getClosePosition(), displayRect);
		if (buttonRect != null && !parentRect.contains(buttonRect))
		{
			displayRect = PositionUtils.alignRect(displayRect, buttonRect, parentRect);
		}
		showResizedAd(container, displayRect, getResizeParams(), false, true);
	}


	public void showResizedAd(final j_2 container, Rect displayRect, final ResizeParams resizeParams, boolean translucent, final boolean animate)
	{
		Log.d("showResizedAd");
		if (container == null || displayRect == null || resizeParams == null)
		{
			Log.debugError("show resized ad error");
			return;
		}

		containerWrapper = new i_2(container);

		final Rect adRect = host.getAdRect();
		// The container is moved into the host container when animating, or when it is not yet
		// tagged as resized. A container that is already resized and shown without animation keeps
		// its parent and only gets the new frame.
		if (animate || container.getTag() == null || !container.getTag().equals("resized_container"))
		{
			if(container.getParent() != null)
			{
				((ViewGroup) container.getParent()).removeView(container);
			}
			// The container first sits at the ad's original rectangle with host size, and
			// animateFrame then carries it to the display rectangle.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(host.getWidth(), host.getHeight());
			params.gravity = Gravity.TOP;
			params.leftMargin = adRect.left;
			params.topMargin = adRect.top;
			((ViewGroup) host.getContainer()).addView(container, params);
		}
		container.y(displayRect.width(), displayRect.height());
		AdAnimator.animateFrame(displayRect.width(), displayRect.height(), displayRect.left, displayRect.top, container, false, translucent, null);
		container.setSize(new Dimen(displayRect.width(), displayRect.height()));
		container.m(7);
		// For a top-positioned host the reported position subtracts the top inset. For example, a
		// display top of 150 with an inset of 50 reports 100.
		container.setCurrentPosition(new Position(displayRect.left, host.isTopPositioned() ? displayRect.top - host.getTopInset() : displayRect.top));
		container.m(0);
		container.setForcedState(AdformEnum.State.RESIZED);
		container.m(6);
		container.setTag("resized_container");
		resizeWebView(container, displayRect.width(), displayRect.height());
		// Any touch on the host container is consumed and closes the resized ad.
		host.getContainer().setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(final View v, final MotionEvent event)
			{
				closeResizedAd();
				return true;
			}
		});
		container.s(resizeParams.getClosePosition(), true);
		container.setCloseListener(new j_2.d_2()
		{
			@Override
			public void a(final j_2 adContainer)
			{
				// The close animation returns to the ad rectangle captured when this ad was shown,
				// not to the host's current one.
				animateClose(adContainer, adRect);
			}
		});
	}

	public interface ResizedAdHost
	{
		int getHeight();

		int getWidth();

		int getTopInset();

		boolean isTopPositioned();

		Rect getAdRect();

		View getContainer();

		void onAdRemoved(j_2 container);

		Rect getParentRect();
	}
}
