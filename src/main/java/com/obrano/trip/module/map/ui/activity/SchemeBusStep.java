/*
 * Wraps an AMap bus step together with its walk, bus line, railway and taxi parts, and adds
 * boolean flags that a list UI can set for each step.
 */
package com.obrano.trip.module.map.ui.activity;

import com.amap.api.services.route.BusStep;

/**
 * 在BusStep的基础上增加了UI的控件状态标记
 */
public class SchemeBusStep extends BusStep {


	/**
	 * All six flags start false and are independent; nothing here ties one to another, so any
	 * combination is allowed.
	 */
	private boolean selected = false;
	private boolean highlighted = false;
	private boolean expanded = false;
	private boolean transfer = false;
	private boolean boardingShown = false;
	private boolean alightingShown = false;

	/**
	 * A null step yields an empty step with only default flags; otherwise only the four parts
	 * copied below are taken from it.
	 */
	public SchemeBusStep(BusStep busStep) {
		super();
		if(busStep != null) {
			this.setBusLine(busStep.getBusLine());
			this.setWalk(busStep.getWalk());
			this.setRailway(busStep.getRailway());
			this.setTaxi(busStep.getTaxi());
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isBoardingShown() {
		return boardingShown;
	}

	public void setBoardingShown(boolean boardingShown) {
		this.boardingShown = boardingShown;
	}

	public boolean isAlightingShown() {
		return alightingShown;
	}

	public void setAlightingShown(boolean alightingShown) {
		this.alightingShown = alightingShown;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public boolean isTransfer() {
		return transfer;
	}

	public void setExpanded(boolean expanded){
		this.expanded = expanded;
	}


	public void setTransfer(boolean transfer){
		this.transfer = transfer;
	}
}
