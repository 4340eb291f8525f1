/*
 * Response model for the paper list. success comes with an entity holding one page of papers, the
 * paging state, a bargain count and the filter lists for member types, child subjects, sell types
 * and paper types. The lists are independent, and each is null when absent. No class here is
 * Serializable.
 */
package mireto.chiyu.test.entity;

import java.util.List;

/**
 * One page of exam papers with the filters of the paper list: subjects, sell types, paper types and
 * member types.
 */
public class TestListEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<PaperListBean> paperList;
        private PageBean page;
        private QueryPaperBean queryPaper;
        private List<MemberTypeListBean> memberTypeList;
        private List<SonSubjectListBean> sonSubjectList;
        /**
         * Nested lists of strings; nothing here says what each position holds, so read them as the
         * data gives them.
         */
        private List<List<String>> sellTypeList;
        private List<PaperTypeListBean> paperTypeList;

        public List<PaperListBean> getPaperList() {
            return paperList;
        }

        public PageBean getPage() {
            return page;
        }

        public QueryPaperBean getQueryPaper() {
            return queryPaper;
        }

        public List<MemberTypeListBean> getMemberTypeList() {
            return memberTypeList;
        }

        public List<SonSubjectListBean> getSonSubjectList() {
            return sonSubjectList;
        }

        public List<List<String>> getSellTypeList() {
            return sellTypeList;
        }

        public List<PaperTypeListBean> getPaperTypeList() {
            return paperTypeList;
        }

        public static class PaperListBean {

            private int id;
            private String name;
            private String sellType;
            /**
             * A double, so 0.1 + 0.2 gives 0.30000000000000004; round or format a price before
             * display.
             */
            private double sellingPrice;
            /**
             * joinFrequency and joinNum are separate counters, and neither is derived from the
             * other here.
             */
            private int joinFrequency;
            private int joinNum;
            private int qstCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSellType() {
                return sellType;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public int getJoinFrequency() {
                return joinFrequency;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public int getQstCount() {
                return qstCount;
            }
        }

        public static class PageBean {

            /**
             * totalPageSize and last both come with the page, and nothing here checks that they
             * agree.
             */
            private int totalPageSize;
            private boolean last;

            public int getTotalPageSize() {
                return totalPageSize;
            }

            public boolean isLast() {
                return last;
            }
        }

        public static class QueryPaperBean {

            /**
             * bargainCount is the only field kept from the query data.
             */
            private int bargainCount;

            public int getBargainCount() {
                return bargainCount;
            }
        }

        public static class MemberTypeListBean {

            private int id;
            private String title;

            /**
             * Member types and paper types both pair an int id with a title, but they are separate
             * types.
             */
            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class SonSubjectListBean {

            private int subjectId;
            private String subjectName;
            /**
             * Read through getSelect rather than an is-prefixed getter, and it has no setter.
             */
            private boolean select;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public boolean getSelect() {
                return select;
            }
        }

        public static class PaperTypeListBean {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
