/*
 * Declares no members; instances carry nothing but their type.
 */
package app.event;

public class EventMarker {
}
