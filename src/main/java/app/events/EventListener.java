/*
 * Callbacks for connect, disconnect and received data, each taking an account argument.
 */
package app.events;

import J2.l;
import Q2.d_2;
import g3.b_2;

public interface EventListener {
  void onConnected(d_2 account, l settings);
  void onDisconnected(d_2 account, l settings);
  void onDataReceived(d_2 account, d_2 session, b_2 data);
}
