/*
 * Forwards a close command to the listener's d, and does nothing when the container has no
 * listener.
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;

import java.util.Map;

public class CloseCommand extends MraidCommand {
  public CloseCommand(Map params,
                      b_2 container) {
    super(params, container);
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    this.container.getMraidListener().d();
  }
}
