/*
 * Single shared sun.misc handler whose handle method does nothing, so registering INSTANCE for a
 * signal replaces its default action.
 */
package signal;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class SignalHandlerSingleton
  implements SignalHandler
{
  public static final SignalHandlerSingleton INSTANCE = new SignalHandlerSingleton();
  
  private SignalHandlerSingleton() {}
  
  // Ignores the signal.
  @Override
  public void handle(Signal signal) {}
}
