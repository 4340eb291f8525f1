/*
 * Models a course's download choices in two levels: parentKpointDownList holds chapters, and each
 * chapter has its own canDown flag and a kpointList of lessons. The check field at both levels is
 * the only one with a setter, and everything else keeps the value the object was built with.
 * canDown is a string, so code must compare it as text, for example "true".equals(canDown), which
 * also gives false on null.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * The lessons of a course with whether each may be downloaded ("true"/"false") and what the player
 * needs to fetch it. check is the user's choice on screen.
 */
public class CourseDownloadEntity {

    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {

        private List<ParentKpointDownListBean> parentKpointDownList;

        public List<ParentKpointDownListBean> getParentKpointDownList() {
            return parentKpointDownList;
        }

        public static class ParentKpointDownListBean {

            private int kpointId;
            private String name;
            private String canDown; // "true" when the lesson may be downloaded
            private List<KpointListBean> kpointList;
            private boolean check; // chosen on screen

            public int getKpointId() {
                return kpointId;
            }

            public String getName() {
                return name;
            }

            public String getCanDown() {
                return canDown;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * Setting check on a chapter does not change its lessons' check fields. Code that
             * ticks a whole chapter must loop over kpointList and set each lesson itself.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }

            public static class KpointListBean {

                private int kpointId;
                private String name;
                /**
                 * The lesson level repeats canDown as text, so a lesson's flag is held separately
                 * from its chapter's.
                 */
                private String canDown;
                /**
                 * videoType, vid, partnerId and token are carried as given for fetching the file.
                 * length is a string, not a number, so it must be parsed before it is summed or
                 * sorted.
                 */
                private String videoType;
                private String vid;
                private String partnerId;
                private String token;
                private String length;
                private boolean check;

                public int getKpointId() {
                    return kpointId;
                }

                public String getName() {
                    return name;
                }

                public String getCanDown() {
                    return canDown;
                }

                public String getVideoType() {
                    return videoType;
                }

                public String getVid() {
                    return vid;
                }

                public String getPartnerId() {
                    return partnerId;
                }

                public String getToken() {
                    return token;
                }

                public String getLength() {
                    return length;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
