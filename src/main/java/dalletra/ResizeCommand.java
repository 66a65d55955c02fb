package dalletra;

import com.ixridor.sdk.containers.b_2;
import com.ixridor.sdk.network.exceptions.AdParameterException;
import com.ixridor.sdk.utils.StringUtils;

import java.util.Map;

import mraid.MraidProtocol;
import mraidproperties.ClosePosition;

public class ResizeCommand extends MraidCommand {
  public ResizeCommand(Map params,
                       b_2 container) {
    super(params, container);
  }

  /**
   * Matching is exact and case-sensitive; empty or unknown values throw instead of falling back to
   * a default.
   */
  private ClosePosition parseClosePosition(String position) {
    if (StringUtils.isEmpty(position)) {
      throw new AdParameterException("Close position empty");
    } else if (position.equals("top-left")) {
      return ClosePosition.TOP_LEFT;
    } else {
      if (position.equals("top-right")) {
        return ClosePosition.TOP_RIGHT;
      }
      if (position.equals("center")) {
        return ClosePosition.CENTER;
      }
      if (position.equals("bottom-left")) {
        return ClosePosition.BOTTOM_LEFT;
      }
      if (position.equals("bottom-right")) {
        return ClosePosition.BOTTOM_RIGHT;
      }
      if (position.equals("top-center")) {
        return ClosePosition.TOP_CENTER;
      }
      if (position.equals("bottom-center")) {
        return ClosePosition.BOTTOM_CENTER;
      }
      throw new AdParameterException("Invalid close position: " + position);
    }
  }

  @Override
  public void execute() {
    // offsetY, the close position and allowOffscreen keep these defaults when a read before them
    // fails.
    ClosePosition closePosition = ClosePosition.TOP_RIGHT;
    boolean allowOffscreen = true;
    int width;
    int height;
    int offsetX;
    int offsetY = 0;
    try {
      // A failure in width, height or offsetX is reported to the container and nothing resizes.
      width = getIntParam("width");
      height = getIntParam("height");
      offsetX = getIntParam("offsetX");
      try {
        // Failures here keep the three size values already parsed; a bad close position also
        // leaves allowOffscreen true.
        offsetY = getIntParam("offsetY");
        closePosition = parseClosePosition(getStringParam("customClosePosition"));
        allowOffscreen = getBooleanParam("allowOffscreen");
      } catch (AdParameterException e) {
        e.printStackTrace();
      }
    } catch (AdParameterException e) {
      this.container.j(MraidProtocol.Command.RESIZE, e.getMessage());
      return;
    }
    // Like the other commands this returns early without a listener; it is still called after a
    // failure in offsetY or the close position.
    if (this.container.getMraidListener() == null) {
      return;
    }
    this.container.getMraidListener().h(width, height, offsetX, offsetY, closePosition, allowOffscreen);
  }
}
