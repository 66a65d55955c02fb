/*
 * Builds and maintains a SurfaceView for video inside a container, and reports each change of its
 * surface state to a listener. attachSurface builds the views, with the surface centred in a
 * wrapper above a bottom strip controlsHeight pixels tall, and schedules recreateRunnable. The
 * runnable rebuilds the surface while it is not CREATED, with growing delays. resumeSurface and
 * reattachSurface reset the attempt counter and make a fresh callback before attaching.
 * destroySurface removes the views and cancels a pending retry. Subclasses supply only the
 * background colour.
 */
package ad.banner.core;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ad.model.SurfaceState;
import ad.view.AdUtils;
import com.ixridor.sdk.network.entities.AdformEnum;
import com.ixridor.sdk.network.utils.Log;

public abstract class VideoSurfaceHolder
{
	/**
	 * Receives the surface views and also runs the retry timer through postDelayed and
	 * removeCallbacks.
	 */
	VideoContainer container;
	SurfaceHolder.Callback surfaceCallback;
	SurfaceView surfaceView;
	RelativeLayout surfaceContainer;
	private RelativeLayout surfaceWrapper;
	private final AdformEnum.VideoPlayerType playerType;
	VideoSurfaceHolder.VideoStateListener stateListener;


	SurfaceState surfaceState;
	/**
	 * Counts runs of the retry runnable and sets the delay of the next retry.
	 */
	int recreateAttempts = 0;
	float controlsHeight;

	// Retries surface creation until it reports CREATED, at most 20 times
	Runnable recreateRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// The counter grows after every run, rebuilt or not, and attachSurface posts the next
			// retry with the count from before the increment. Starting from resumeSurface, the
			// delays are 0, 0, 100, 200 ms and so on. The run that finds the count at 20 stops.
			// Once the surface is CREATED, nothing is posted again.
			if (recreateAttempts < 20 && surfaceState != SurfaceState.CREATED)
			{
				Log.debugError(false, "video reCreateRunnable");
				destroySurface();
				surfaceCallback = createSurfaceCallback();
				attachSurface();
			}
			++recreateAttempts;
		}
	};
	private SurfaceHolder.Callback createSurfaceCallback()
	{
		return new SurfaceHolder.Callback()
		{
			@Override
			public void surfaceCreated(final SurfaceHolder holder)
			{
				Log.debugError(false, "video surfaceCreated:" + holder.hashCode());
				setSurfaceState(SurfaceState.CREATED);
				// Keeps the surface behind its window rather than on top of it.
				surfaceView.setZOrderOnTop(false);
			}

			@Override
			public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height)
			{
			}

			@Override
			public void surfaceDestroyed(final SurfaceHolder holder)
			{
				Log.debugError(false, "video surfaceDestroyed:" + holder.hashCode());
				setSurfaceState(SurfaceState.DESTROYED);
			}
		};
	}

	private void setSurfaceState(final SurfaceState newState)
	{
		// The listener hears only real transitions, so a repeated state is ignored.
		if (surfaceState != newState)
		{
			surfaceState = newState;
			if (stateListener != null)
			{
				stateListener.onSurfaceStateChanged(surfaceState);
			}
		}
	}

	public void destroySurface()
	{
		Log.debugError(false, "video surface destroy");
		if (surfaceContainer == null)
		{
			return;
		}
		if (surfaceView == null)
		{
			return;
		}

		surfaceContainer.removeAllViews();
		surfaceView.getHolder().removeCallback(surfaceCallback);

		surfaceView = null;
		surfaceCallback = null;
		// The state is cleared directly, so the listener is not told about this reset.
		surfaceState = null;
		container.removeView(surfaceContainer);
		// A pending retry is cancelled here, so a retry cannot rebuild a surface that was
		// deliberately removed.
		container.removeCallbacks(recreateRunnable);
		surfaceContainer = null;
		surfaceWrapper = null;
	}

	private void attachSurface()
	{
		Log.debugError(false, "create surface [video]: " + surfaceView);
		// A new tree is built only when no surface view exists. Otherwise only the retry is
		// scheduled.
		if (surfaceView == null)
		{
			surfaceContainer = new RelativeLayout(container.getContext());
			surfaceContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			surfaceView = new SurfaceView(container.getContext());
			View controlsView = new View(container.getContext());
			// The spacer needs an id so that the wrapper can be laid out ABOVE it.
			controlsView.setId(AdUtils.nextId());
			surfaceContainer.setBackgroundColor(getBackgroundColor());

			surfaceWrapper = new RelativeLayout(container.getContext());
			RelativeLayout.LayoutParams surfaceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// -1 is RelativeLayout.TRUE, the value that turns a verb rule on.
			surfaceParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			surfaceWrapper.addView(surfaceView, surfaceParams);

			RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			playerParams.addRule(RelativeLayout.ABOVE, controlsView.getId());
			surfaceContainer.addView(surfaceWrapper, playerParams);

			// controlsHeight defaults to 0, which gives a zero-height spacer and lets the video
			// area fill the container.
			RelativeLayout.LayoutParams controlsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) controlsHeight);
			controlsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			surfaceContainer.addView(controlsView, controlsParams);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			container.addView(surfaceContainer, params);

			SurfaceHolder sh = surfaceView.getHolder();
			sh.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

			sh.addCallback(surfaceCallback);
			Log.debugError(false, "created surface [video]");
		}

		container.postDelayed(recreateRunnable, recreateAttempts * 100);
	}

	public void pauseSurface()
	{
		Log.debugError(false, "video onPause");
		destroySurface();
	}

	protected abstract int getBackgroundColor();

	public void resumeSurface()
	{
		Log.debugError(false, "video onResume");
		// Unlike reattachSurface, this does not destroy first, so an existing surface view is kept
		// and only the retry is scheduled.
		recreateAttempts = 0;
		surfaceCallback = createSurfaceCallback();
		attachSurface();
	}

	public void reattachSurface()
	{
		Log.debugError(false, "video reAttach");
		destroySurface();
		recreateAttempts = 0;
		surfaceCallback = createSurfaceCallback();
		attachSurface();
	}


	public interface VideoStateListener
	{
		void onSurfaceStateChanged(SurfaceState state);
	}

	public interface VideoContainer
	{
		void addView(View child, ViewGroup.LayoutParams params);
		void removeView(View child);

		Context getContext();

		boolean removeCallbacks(Runnable action);

		boolean postDelayed(Runnable action, long delayMillis);
	}

	public VideoSurfaceHolder(VideoContainer container, final AdformEnum.VideoPlayerType playerType)
	{
		this.container = container;
		this.playerType = playerType;
	}

}
