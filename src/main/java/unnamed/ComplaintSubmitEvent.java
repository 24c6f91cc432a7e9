package unnamed;

/**
 * Posted when a complaint was filed (or the user signed out): the complaint tab asks the backend
 * again whether to show the form or the user's complaints.
 */
public class ComplaintSubmitEvent {
}
