/*
 * Notifies the host when the current orientation differs from the stored one, then stores the
 * current orientation for the next comparison.
 */
package ad.banner.core;

public class ImmediateCaptureTrigger extends OrientationHandler
{

	public ImmediateCaptureTrigger(final OrientationHost host)
	{
		this.host = host;
	}

	public void fireAndRefresh()
	{
		if(host != null)
		{
			if(isOrientationMismatch(host.getContext()))
			{
				host.onOrientationChanged();
			}
		}

		orientation = computeOrientation();
	}
}
