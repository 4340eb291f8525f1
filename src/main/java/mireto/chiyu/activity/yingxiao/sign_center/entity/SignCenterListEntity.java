/*
 * Parsed sign-centre answer: success and message report the outcome, and entity.intrgralInfo holds
 * two task lists. Novice and daily tasks share name, points, two progress counts and an icon. Only
 * daily tasks add an id and a done-today flag. SignCenterActivity passes noviceJob to a
 * RecyclerView adapter and dayJob to a ListView adapter.
 */
package mireto.chiyu.activity.yingxiao.sign_center.entity;

import java.util.List;

/**
 * The points tasks of the sign-in centre: the tasks for new users and the daily tasks.
 */
public class SignCenterListEntity {

    private EntityBean entity;
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {

        private IntrgralInfoBean intrgralInfo;

        public IntrgralInfoBean getIntrgralInfo() {
            return intrgralInfo;
        }

        public static class IntrgralInfoBean {

            private List<NoviceJobBean> noviceJob;
            private List<DayJobBean> dayJob;

            public List<NoviceJobBean> getNoviceJob() {
                return noviceJob;
            }

            public List<DayJobBean> getDayJob() {
                return dayJob;
            }

            public static class NoviceJobBean {

                private String name;
                /**
                 * Points for the task, as an int.
                 */
                private int integral;
                private int progressNum;
                /**
                 * progressNum and jobNum are plain ints for the adapter to show; nothing here
                 * keeps progressNum within jobNum.
                 */
                private int jobNum;
                /**
                 * The icon is kept as the string from the answer.
                 */
                private String icon;

                public String getName() {
                    return name;
                }

                public int getIntegral() {
                    return integral;
                }

                public int getProgressNum() {
                    return progressNum;
                }

                public int getJobNum() {
                    return jobNum;
                }

                public String getIcon() {
                    return icon;
                }
            }

            /**
             * progress is true when the task is done today.
             */
            public static class DayJobBean {

                /**
                 * Only daily tasks carry an id, as a string.
                 */
                private String id;
                private String name;
                private int integral;
                private int progressNum;
                private int jobNum;
                private String icon;
                private boolean progress;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public int getIntegral() {
                    return integral;
                }

                public int getProgressNum() {
                    return progressNum;
                }

                public int getJobNum() {
                    return jobNum;
                }

                public String getIcon() {
                    return icon;
                }

                public boolean isProgress() {
                    return progress;
                }
            }
        }
    }
}
