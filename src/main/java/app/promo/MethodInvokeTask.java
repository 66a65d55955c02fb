package app.promo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvokeTask implements Runnable {
  public final TargetRef target;
  public final Method method;
  public final Object[] args;

  public MethodInvokeTask(TargetRef target, Method method, Object[] args) {
    this.target = target;
    this.method = method;
    this.args = args;
  }

  /**
   * Reflection failures and exceptions thrown by the method are reported, not rethrown. Other
   * runtime exceptions, such as NullPointerException, still propagate.
   */
  @Override
  public final void run() {
    try {
      this.method.invoke(this.target.value, this.args);
    } catch (IllegalArgumentException e) {
      ErrorReporter.report(e);
    } catch (IllegalAccessException e2) {
      ErrorReporter.report(e2);
    } catch (InvocationTargetException e3) {
      ErrorReporter.report(e3);
    }
  }
}
