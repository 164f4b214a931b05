/*
 * Data-less event; ToggleSprint's onTick is registered for it.
 */
package base.event.impl;

import base.event.Event;

public class ClientTick extends Event {
}
