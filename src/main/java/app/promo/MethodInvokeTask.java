/*
 * Runnable that calls a reflected method on a target with fixed arguments. An argument, access or
 * invocation failure has its stack trace printed and does not escape run.
 */
package app.promo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvokeTask implements Runnable {
  public final Object target;
  public final Method method;
  public final Object[] args;

  public MethodInvokeTask(Object target, Method method, Object[] args) {
    this.target = target;
    this.method = method;
    this.args = args;
  }

  @Override
  public final void run() {
    try {
      // A null target works only for a static method, and args must match the method's parameter
      // list.
      this.method.invoke(this.target, this.args);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e2) {
      e2.printStackTrace();
    } catch (InvocationTargetException e3) {
      e3.printStackTrace();
    }
  }
}
