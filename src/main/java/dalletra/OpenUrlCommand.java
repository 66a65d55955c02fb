/*
 * Sends an open-url command's url to one of two listener calls, or reports a null url to the
 * container.
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;

import java.util.Map;

import mraid.MraidProtocol;

public class OpenUrlCommand extends MraidCommand {
  public OpenUrlCommand(Map params, b_2 container) {
    super(params, container);
  }

  private boolean isPhoneOrSms(String url) {
    // The prefix match is case-sensitive, so "TEL:123" goes to the listener's a like any other
    // url.
    return url.startsWith("tel:") || url.startsWith("sms:");
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    String url = getStringParam("url");

    if (url == null) {
      this.container.j(MraidProtocol.Command.OPEN,
          "Url can not be null.");
    } else if (!isPhoneOrSms(url)) {
      this.container.getMraidListener().a(url);
    } else {
      this.container.getMraidListener().i(url);
    }
  }
}
