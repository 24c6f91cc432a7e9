/*
 * Pairs an UpgradeVO with an Action tag whose one value marks an upgrade update; both fields are
 * set by the constructor and can be replaced later through setters.
 */
package com.obrano.trip.module.upgrade.event;

import com.obrano.trip.base.vo.UpgradeVO;

public class UpgradeEvent {
    private Action action;
    private UpgradeVO upgrade;

    public enum Action {
        UPGRADE_UPDATE // 升级更新
    }

    public UpgradeEvent(Action action, UpgradeVO upgrade) {
        this.action = action;
        this.upgrade = upgrade;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public UpgradeVO getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(UpgradeVO upgrade) {
        this.upgrade = upgrade;
    }

}
