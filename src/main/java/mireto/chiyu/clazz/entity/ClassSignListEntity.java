/*
 * Holds the sign-in ranking reply of a class: EntityBean keeps today's sign-ins in clockList and
 * the user's own entry apart in myClock. ClockListBean and MyClockBean have the same four fields
 * but are distinct types, so one cannot go into the other's list or be passed where the other is
 * expected without copying.
 */
package mireto.chiyu.clazz.entity;

import java.util.List;

/**
 * Today's sign-in ranking of a class and the user's own sign-in. addTime is in milliseconds.
 */
public class ClassSignListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<ClockListBean> clockList;
        /**
         * Stays null unless the reply fills it, so check it before reading its rank or time.
         */
        private MyClockBean myClock;

        public List<ClockListBean> getClockList() {
            return clockList;
        }

        public MyClockBean getMyClock() {
            return myClock;
        }

        public static class ClockListBean {

            private String displayName;
            /**
             * A long because millisecond times run far past the int maximum of 2147483647.
             */
            private long addTime;
            private int rank;
            private String picImg;

            public String getDisplayName() {
                return displayName;
            }

            public long getAddTime() {
                return addTime;
            }

            public int getRank() {
                return rank;
            }

            public String getPicImg() {
                return picImg;
            }
        }

        public static class MyClockBean {

            private String displayName;
            private long addTime;
            private int rank;
            private String picImg;

            public String getDisplayName() {
                return displayName;
            }

            public long getAddTime() {
                return addTime;
            }

            public int getRank() {
                return rank;
            }

            public String getPicImg() {
                return picImg;
            }
        }
    }
}
