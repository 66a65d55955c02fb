package com.ixridor.sdk.collections;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Unchecked wrapper for a failure inside a functor, keeping the cause in its own field so it
 * survives on runtimes without built-in chaining.
 */
public class FunctorException extends RuntimeException {

  /**
   * Resolved once per class load; true when Throwable declares getCause, which decides whether the
   * cause is printed manually.
   */
  private static final boolean causeSupported = getCauseSupport();

  private static boolean getCauseSupport() {
    boolean supported = false;
    try {
      Throwable.class.getDeclaredMethod("getCause");
      supported = true;
    } catch (NoSuchMethodException ignore) {
    }
    return supported;
  }

  private final Throwable cause;

  public FunctorException() {
    this.cause = null;
  }

  public FunctorException(String message, Throwable cause) {
    super(message);
    this.cause = cause;
  }

  /**
   * Gets the root cause of this exception, if available.
   *
   * @return the cause of this exception or {@code null} if not available
   */
  @Override
  public Throwable getCause() {
    return cause;
  }


  /**
   * Prints this exception and its stack trace to {@code System.err}.
   */
  @Override
  public void printStackTrace() {
    printStackTrace(System.err);
  }


  /**
   * Prints this exception and its stack trace to {@code out}.
   *
   * @param out stream to write to
   */
  @Override
  public void printStackTrace(final PrintStream out) {
    // Locks the stream so the trace lines are not interleaved with output from other threads.
    synchronized (out) {
      final PrintWriter writer = new PrintWriter(out, false);
      printStackTrace(writer);
      writer.flush();
    }
  }


  /**
   * Prints this exception and its stack trace to {@code out}.
   * Calls {@code out.println} for each line to be printed.
   *
   * @param out stream to write to
   */
  @Override
  public void printStackTrace(final PrintWriter out) {
    synchronized (out) {
      super.printStackTrace(out);
      // When the runtime supports chaining, super.printStackTrace already prints the cause via the
      // overridden getCause, so printing here would duplicate it.
      if (cause != null && !causeSupported) {
        out.print("Caused by: ");
        cause.printStackTrace(out);
      }
    }
  }
}
