/*
 * Base type for everything posted through EventManager; it holds no data.
 */
package base.event;

public class Event {
}
