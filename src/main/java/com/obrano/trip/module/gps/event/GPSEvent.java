/*
 * Carries a GPS provider state, OPEN or CLOSE, as posted by the location receiver.
 */
package com.obrano.trip.module.gps.event;

public class GPSEvent {

	private Action action;
	
	public GPSEvent(Action action){
		this.action = action;
	}
	
	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public enum Action{
		OPEN,
		CLOSE
	}
}
