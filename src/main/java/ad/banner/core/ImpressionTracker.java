/*
 * A video surface holder with a transparent background and no player type, whose surface is
 * destroyed when it becomes hidden.
 */
package ad.banner.core;

import android.graphics.Color;

public class ImpressionTracker extends VideoSurfaceHolder
{

	@Override
	protected int getBackgroundColor()
	{
		return Color.TRANSPARENT;
	}

	public ImpressionTracker(final VideoContainer container)
	{
		super(container, null);
	}

	public void onHiddenChanged(boolean hidden)
	{
		if (hidden)
		{
			destroySurface();
		}
	}
}
