package events;

/** Base of the parsed keys; its class also marks the settings load in the crash shield. */
public abstract class EventsComponent {
}
