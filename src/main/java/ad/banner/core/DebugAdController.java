/*
 * Drives an AdPlayer in debug mode and reports what it produces through a DebugCallback. The
 * lifecycle base class calls onPrepare when a custom tag or fallback is active, and onFinish when
 * an advertising id is present. onPrepare turns the custom tag into a single callback value, while
 * onFinish starts or resumes the player. resume is the only place the player is created, so every
 * player helper returns early until resume has run. The observer, param provider and parameter
 * listener are attached to the player each time it starts or resumes.
 */
package ad.banner.core;

import android.content.Context;

import ad.entity.AdError2;
import ad.model.PlayerBase;
import adnetwork.RawRequestTask;
import ad.player.AdPlayer;
import ad.view.AdUtils;
import app.mraid.bridge.NetworkRequests;
import app.xml.XmlObjectParser;
import com.ixridor.sdk.network.entities.AdEntity;
import com.ixridor.sdk.network.entities.AdServingEntity;
import com.ixridor.sdk.network.entities.TagDataEntity;
import com.ixridor.sdk.network.network.ErrorListener;
import com.ixridor.sdk.network.network.SuccessListener;
import com.ixridor.sdk.network.utils.CoreUtils;
import com.ixridor.sdk.network.utils.Log;
import com.ixridor.sdk.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Observable;
import java.util.Observer;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Ad controller with debug capabilities. Use to request debug content.
 */
public class DebugAdController extends LifecycleAdController implements AdPlayer.PlayerListener
{
	AdPlayer player;
	transient DebugCallback listener;
	private transient RawRequestTask loadTask;
	/**
	 * Being transient, this can be null when attachObserver runs, and attachObserver then
	 * recreates it.
	 */
	private transient Observer observer = createObserver();

	public DebugAdController(final Context context, final DebugCallback listener, final ParameterListener parameterListener)
	{
		super(context);
		this.listener = listener;
		this.parameterListener = parameterListener;
	}

	/**
	 * Lazily recreates the observer and param provider, then registers both on the player. It runs
	 * before both start and resume, so a player that releasePlayer stripped of observers and
	 * provider gets them back.
	 */
	private void attachObserver()
	{
		if (observer == null)
		{
			observer = createObserver();
		}
		if (paramProvider == null)
		{
			paramProvider = createParamProvider();
		}
		player.addObserver(observer);
		player.setParamProvider(paramProvider);
		player.setParameterListener(parameterListener);
	}

	private Observer createObserver()
	{
		return new Observer()
		{
			@Override
			public void update(final Observable assetLoader, final Object value)
			{
				// The listener can be replaced or cleared through setListener at any time, so it
				// is checked on every update.
				if (listener != null)
				{
					listener.onPlayerUpdate(assetLoader, value);
				}
			}
		};
	}

	/**
	 * Starts loading player ads.
	 */
	public void startLoad()
	{
		if (player == null)
		{
			return;
		}
		attachObserver();
		player.start();
	}

	public void pausePlayer()
	{
		if (player == null)
		{
			return;
		}
		player.pause();
	}

	@Override
	protected void onPrepare()
	{
		Log.debugError(false, "");
		if (listener == null)
		{
			return;
		}
		if (parameterListener == null)
		{
			return;
		}

		if (listener.isLoadBlocked())
		{
			return;
		}
		// The order of the checks matters: an empty tag sends a tracking entity built from the
		// parameters, and a URL is fetched. VAST markup is parsed and passed on. Anything else is
		// wrapped as tag data in an AdServingEntity. A tag that passes the URL check never reaches
		// the VAST check.
		if (StringUtils.isEmpty(customTag))
		{
			listener.onPlayerUpdate(null, AdUtils.buildTrackingEntity(parameterListener.getParameters()));
		}
		else if (CoreUtils.isValidUrl(customTag))
		{
			// The task is kept so that pause can cancel a request that is still running.
			loadTask = NetworkRequests.executeGet(customTag, new SuccessListener()
			{
			}, new ErrorListener()
			{
			});
		}
		else if (CoreUtils.isVast(customTag))
		{
			XmlObjectParser parser = new XmlObjectParser(AdError2.class);
			try
			{
				InputStream inputStream = XmlObjectParser.stringToStream(customTag);
				Object parsedVastObject = parser.parse(inputStream);
				listener.onPlayerUpdate(null, parsedVastObject);
			}
			catch (IOException | XmlPullParserException ex)
			{
				// A parse failure is only logged, and the callback receives nothing for this tag.
				Log.debugError("Error parsing debug content!");
			}
		}
		else
		{
			AdEntity ad = new AdEntity();
			ad.setTagDataEntity(new TagDataEntity(null, customTag));
			AdServingEntity entity = new AdServingEntity(null, ad);

			listener.onPlayerUpdate(null, entity);
		}
	}

	@Override
	protected void onFinish()
	{
		Log.debugError(false, "");
		// A STOPPED player gets a full start, and a player in any other state is resumed.
		if (isAdIdReady())
		{
			if (player.getState() == PlayerBase.State.STOPPED)
			{
				startLoad();
			}
			else
			{
				resumePlayer();
			}
		}
	}

	/**
	 * Sets new custom tag. Setting a non-empty tag will pause player (if was running).
	 *
	 * @param customTag custom tag to set. Non-empty tag pauses player.
	 */
	@Override
	public void setCustomTag(final String customTag)
	{
		super.setCustomTag(customTag);
		// Only a non-empty tag pauses the player. Clearing the tag leaves the player's state as it
		// is.
		if (!StringUtils.isEmpty(customTag))
		{
			pausePlayer();
		}
	}

	@Override
	public void setFallbackEnabled(final boolean fallbackEnabled)
	{
		super.setFallbackEnabled(fallbackEnabled);
		if (fallbackEnabled)
		{
			pausePlayer();
		}
	}

	@Override
	public void pause()
	{
		// The player is suspended rather than paused, and any running request is cancelled, before
		// the base class marks the state PAUSED.
		if (player != null)
		{
			suspendPlayer();
		}
		if (loadTask != null)
		{
			loadTask.cancel(true);
		}
		super.pause();
	}

	@Override
	public void resume()
	{
		// The player is created once and reused afterwards, but its listener is set again on every
		// resume. super.resume refreshes the advertising id and sets RESUMED, which markReady
		// requires.
		if (player == null)
		{
			player = new AdPlayer();
		}
		player.setPlayerListener(this);
		super.resume();
	}

	public void releasePlayer()
	{
		if (player != null)
		{
			// The player object itself is kept, so a later resume reuses it and attachObserver
			// restores the observer and provider.
			player.suspend();
			player.deleteObservers();
			player.setParamProvider(null);
		}
	}

	public void stopPlayer()
	{
		if (player == null)
		{
			return;
		}
		player.stop();
	}

	public void suspendPlayer()
	{
		if (player == null)
		{
			return;
		}
		player.suspend();
	}

	/**
	 * Force reload player ads. This method is no operation when fallback was enabled.
	 * This method will pause current player and start it loading again.
	 */
	public void reloadPlayer()
	{
		// Pausing before startLoad makes a running player restart its load rather than continue.
		if (!isFallbackEnabled())
		{
			pausePlayer();
			startLoad();
		}
	}

	protected void resumePlayer()
	{
		if (player == null)
		{
			return;
		}
		attachObserver();
		player.resume();
	}

	/**
	 * Sets callback listener to receive all player events in debug mode.
	 *
	 * @param listener callback for listening to debug events.
	 */
	public void setListener(final DebugCallback listener)
	{
		this.listener = listener;
	}

	/**
	 * isLoadBlocked is checked in onPrepare before any debug content is produced. For debug
	 * content, onPlayerUpdate receives a null observable.
	 */
	public interface DebugCallback
	{
		boolean isLoadBlocked();

		void onPlayerUpdate(Observable observable, Object data);
	}
}
