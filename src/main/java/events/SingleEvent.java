package events;

/** The view model's single-delivery events (LiveEvent). */
public class SingleEvent extends LiveEvent {
}
