/*
 * Holds a course catalogue reply as a three-level tree. The reply wraps an entity, whose
 * parentKpointList is the list of chapters, and each chapter holds a name and its own kpointList
 * of lessons. A caller reads success and message first, then walks the chapters and the lessons
 * inside each. There are no setters, so every value is whatever the object was built with, and
 * either list may be null or empty.
 */
package mireto.chiyu.entity;

import java.util.List;

/**
 * Course catalogue reply: chapters, each with its lessons.
 */
public class CatalogEntity {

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

        private List<ParentKpointListBean> parentKpointList;

        public List<ParentKpointListBean> getParentKpointList() {
            return parentKpointList;
        }

        public static class ParentKpointListBean {

            private String name;
            private List<KpointListBean> kpointList;

            public String getName() {
                return name;
            }

            public List<KpointListBean> getKpointList() {
                return kpointList;
            }

            public static class KpointListBean {

                private int kpointId;
                private String name;
                private int free; // 2 means no trial label
                private String fileType; // LIVE, VIDEO, AUDIO, TXT, PDF or EXERCISES
                /**
                 * Both live fields stay raw strings that nothing here parses or checks, so the
                 * reader must handle null or an unexpected format.
                 */
                private String liveStatus;
                private String appLiveBeginTimeFormat;

                public int getKpointId() {
                    return kpointId;
                }

                public String getName() {
                    return name;
                }

                public int getFree() {
                    return free;
                }

                public String getFileType() {
                    return fileType;
                }

                public String getLiveStatus() {
                    return liveStatus;
                }

                public String getAppLiveBeginTimeFormat() {
                    return appLiveBeginTimeFormat;
                }
            }
        }
    }
}
