package mireto.chiyu.activity.yingxiao.intergral_mail.entity;

import java.util.List;

/**
 * One page of the items of a mall category (the entity of the answer).
 */
public class IntegralMailMoreEntity {

    private PageBean page;
    /**
     * Items reuse the home page item type, so one adapter type can show both.
     */
    private List<IntegralMailEntity.CommodityDtoListOneBean> commodityDtoList;

    public PageBean getPage() {
        return page;
    }

    public List<IntegralMailEntity.CommodityDtoListOneBean> getCommodityDtoList() {
        return commodityDtoList;
    }

    /**
     * Paging state of the answer, read as sent: the page count and whether this is the last page.
     */
    public static class PageBean {

        private int totalPageSize;
        private boolean last;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public boolean isLast() {
            return last;
        }
    }
}
