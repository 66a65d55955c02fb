/*
 * Holds an ad container inside an AdFragment that is added to the activity's content frame, so the
 * container can be found again through the fragment's tag. attach must run first, because
 * getAdView returns null and setAdView does nothing while no fragment is bound. Only the tag
 * string is non-transient, and attach recovers the fragment through the fragment manager.
 */
package ad.banner.core;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;

import app.mraid.bridge.AdFragment;
import com.ixridor.sdk.containers.d_2;
import com.ixridor.sdk.network.utils.Log;

import java.io.Serializable;

public class FragmentAdHolder implements Serializable
{
	private transient AdFragment fragment;
	private String fragmentTag;

	public d_2 getAdView()
	{
		if (fragment == null)
		{
			return null;
		}
		return fragment.getContainer();
	}

	public d_2 attach(Context context)
	{
		if (context == null)
		{
			return null;
		}
		if (context instanceof Activity)
		{
			Activity activity = (Activity) context;
			// When no fragment carries the saved tag, a new one is created. Its toString becomes
			// both the stored tag and its base URL, and the base URL is the transaction tag, so
			// later lookups by fragmentTag find it.
			fragment = (AdFragment) activity.getFragmentManager().findFragmentByTag(fragmentTag);
			if (fragment == null)
			{
				fragment = new AdFragment();
				fragmentTag = fragment.toString();
				fragment.setBaseUrl(fragmentTag);

				FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
				transaction.add(android.R.id.content, fragment, fragment.getBaseUrl()).commit();
			}
			return fragment.getContainer();
		}
		else
		{
			// Only an Activity has a fragment manager here, so any other context yields no
			// container.
			Log.e("Passed context is not activity type, cannot retain inner view");
			return null;
		}
	}

	public void setAdView(d_2 container)
	{
		if (fragment == null)
		{
			return;
		}
		fragment.setContainer(container);
	}
}
