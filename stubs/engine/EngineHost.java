/*
 * Stand-in for the Flutter engine that loads the plugins: each engine has its own messenger.
 */
package engine;

import messaging.Messenger;

public class EngineHost {

    public final Messenger messenger = new Messenger();
}
