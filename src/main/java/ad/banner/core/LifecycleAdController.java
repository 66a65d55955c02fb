/*
 * Adds a resumed or paused state to the ad request base. markReady decides which hook runs:
 * onPrepare when fallback is on or a custom tag is set, otherwise onFinish once an advertising id
 * is known. Only resume sets RESUMED, so markReady fires nothing until resume has run.
 */
package ad.banner.core;

import android.content.Context;

import com.ixridor.sdk.utils.StringUtils;

/**
 * Extended ad controller with lifecycle awarness.
 */
public abstract class LifecycleAdController extends AdRequestBase
{
	protected transient Context context;
	LifecycleState state = LifecycleState.UNINITIALIZED;

	protected LifecycleAdController(final Context context)
	{
		super(context);
		this.context = context;
	}

	public LifecycleState getState()
	{
		return state;
	}

	/**
	 * Signal lifecycle observer that all requirements are met and lifcycle can fire
	 */
	public void markReady()
	{
		// started is set even when the state is not RESUMED. In that case a later markReady, after
		// resume, is needed to fire a hook.
		started = true;
		if (state == LifecycleState.RESUMED)
		{
			if (fallbackEnabled || !StringUtils.isEmpty(customTag))
			{
				onPrepare();
			}
			else
			{
				if (advertisingIdProperty != null || adIdReady)
				{
					onFinish();
				}
			}
		}
	}

	public void pause()
	{
		state = LifecycleState.PAUSED;
	}

	public void resume()
	{
		// The advertising id is refreshed before the state changes, so onFinish can see it on a
		// following markReady.
		refreshAdvertisingId(context);
		state = LifecycleState.RESUMED;
	}

	public void setContext(final Context context)
	{
		this.context = context;
	}

	public enum LifecycleState
	{
		UNINITIALIZED(-1), RESUMED(0), PAUSED(1);
		private int value;

		LifecycleState(final int value)
		{
			this.value = value;
		}
	}
}
