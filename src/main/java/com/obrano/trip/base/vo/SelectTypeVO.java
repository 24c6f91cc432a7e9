package com.obrano.trip.base.vo;

/**
 * One entry of the complaint type picker: its name and whether it is the one chosen at its level.
 */
public class SelectTypeVO {

    private boolean selected;
    private String name;

    public SelectTypeVO(boolean selected, String name) {
        this.selected = selected;
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
