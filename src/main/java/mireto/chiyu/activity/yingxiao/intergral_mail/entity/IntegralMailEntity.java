/*
 * Holds the parsed mall home page: banner images, two item lists, and the category tabs. The two
 * item lists have the same fields but separate types. The page data has only getters. The category
 * beans alone have setters and report an item type to a multi-type adapter. A caller can change
 * showType to move the tab selection, and the row's layout follows.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The points mall home page (the entity of the answer): banners, two recommended item lists and the
 * item categories.
 */
public class IntegralMailEntity {

    private List<WebsiteImageListBean> websiteImageList;
    private List<CommodityDtoListOneBean> commodityDtoListOne;
    private List<CommodityDtoListTwoBean> commodityDtoListTwo;
    /**
     * Typed as ArrayList, unlike the other lists. With beans that implement Serializable, the list
     * can be put whole into a Bundle or Intent extra.
     */
    private ArrayList<WebsiteCommodityListBean> websiteCommodityList;

    public List<WebsiteImageListBean> getWebsiteImageList() {
        return websiteImageList;
    }

    public List<CommodityDtoListOneBean> getCommodityDtoListOne() {
        return commodityDtoListOne;
    }

    public List<CommodityDtoListTwoBean> getCommodityDtoListTwo() {
        return commodityDtoListTwo;
    }

    public ArrayList<WebsiteCommodityListBean> getWebsiteCommodityList() {
        return websiteCommodityList;
    }

    /**
     * One banner image; only its URL is kept.
     */
    public static class WebsiteImageListBean {

        private String imagesUrl;

        public String getImagesUrl() {
            return imagesUrl;
        }
    }

    /**
     * One mall item. Prices and the stock count are shown as given.
     */
    public static class CommodityDtoListOneBean {

        private int courseId;
        private String logo;
        private String courseName;
        /**
         * The points price is text; nothing here parses it, so a value such as "120" or "" reaches
         * the view unchanged.
         */
        private String integralPrice;
        /**
         * Kept as a string like the prices, so showing it needs no conversion, but counting with
         * it does.
         */
        private String pageBuycount;
        private String currentPrice;

        public int getCourseId() {
            return courseId;
        }

        public String getLogo() {
            return logo;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getIntegralPrice() {
            return integralPrice;
        }

        public String getPageBuycount() {
            return pageBuycount;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }
    }

    /**
     * Same fields as CommodityDtoListOneBean but a separate type, so a list of one cannot be
     * assigned to a variable of the other even though the shapes match.
     */
    public static class CommodityDtoListTwoBean {

        private int courseId;
        private String logo;
        private String courseName;
        private String integralPrice;
        private String pageBuycount;
        private String currentPrice;

        public int getCourseId() {
            return courseId;
        }

        public String getLogo() {
            return logo;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getIntegralPrice() {
            return integralPrice;
        }

        public String getPageBuycount() {
            return pageBuycount;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }
    }

    /**
     * One item category, also a tab of the category list. showType 1 marks the selected tab (item
     * type 1), 0 the others.
     */
    public static class WebsiteCommodityListBean implements Serializable, MultiItemEntity {

        private String id;
        private String name;
        private String showType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShowType() {
            return showType;
        }

        /**
         * Changing showType changes getItemType at once, so after moving the selection between two
         * tabs the adapter has to be refreshed to redraw both rows.
         */
        public void setShowType(String showType) {
            this.showType = showType;
        }

        @Override
        public int getItemType() {
            // Only the exact string "1" gives type 1; any other value, including null, gives 0,
            // and "1".equals cannot throw on a null showType.
            return "1".equals(showType) ? 1 : 0;
        }
    }
}
