/*
 * Splits the orientation check into two steps: fire notifies the host on a mismatch, and refresh
 * stores the current orientation.
 */
package ad.banner.core;

public class ImmediateTrigger extends OrientationHandler
{

	public ImmediateTrigger(final OrientationHost host)
	{
		this.host = host;
	}

	public void fire()
	{
		if(host != null)
		{
			if(isOrientationMismatch(host.getContext()))
			{
				host.onOrientationChanged();
			}
		}
	}

	public void refresh()
	{
		orientation = computeOrientation();
	}
}
