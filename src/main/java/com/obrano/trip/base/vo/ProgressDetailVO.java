/*
 * Holds a list of schedule steps, each with a description, an operate time, a title and a dealing
 * flag.
 */
package com.obrano.trip.base.vo;

import java.util.List;

public class ProgressDetailVO {
    public List<ScheduleList> scheduleList;

    public static class ScheduleList {
        public String desc;
        public String operateTime;
        public String title;
        /**
         * Unlike the public fields beside it, isDealing is private and reached only through
         * isDealing() and setDealing().
         */
        private boolean isDealing;

        public boolean isDealing() {
            return isDealing;
        }

        public void setDealing(boolean dealing) {
            isDealing = dealing;
        }
    }
}
