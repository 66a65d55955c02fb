/*
 * Passes shouldUseCustomClose to the listener's g as a boolean, which is true only for the exact
 * string "true".
 */
package dalletra;

import com.ixridor.sdk.containers.b_2;

import java.util.Map;

public class UseCustomCloseCommand extends MraidCommand {
  public UseCustomCloseCommand(Map params,
                               b_2 container) {
    super(params, container);
  }

  @Override
  public void execute() {
    if (this.container.getMraidListener() == null) {
      return;
    }
    this.container.getMraidListener().g(getBooleanParam("shouldUseCustomClose"));
  }
}
