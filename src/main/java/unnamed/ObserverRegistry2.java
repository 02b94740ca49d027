/*
 * Groups an owning ObserverHost with two sets, one of listeners and one of removed listeners, both
 * starting empty.
 */
package unnamed;

import java.util.HashSet;

public final class ObserverRegistry2 {
  public final ObserverHost owner;

  public final HashSet listeners;

  public final HashSet removedListeners;

  public ObserverRegistry2(ObserverHost owner) {
    this.owner = owner;
    this.listeners = new HashSet<>();
    this.removedListeners = new HashSet<>();
  }
}
