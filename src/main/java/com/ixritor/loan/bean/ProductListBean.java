/*
 * Gson target for product/list and collect/list: a wrapper object whose list holds the products,
 * each carrying its own tags.
 */
package com.ixritor.loan.bean;

import java.util.List;

public class ProductListBean {
    /**
     * Null when the JSON has no list key, as Gson leaves absent fields unset.
     */
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /**
         * These keys are camelCase, unlike BrowseListBean's snake_case, so the two kinds of
         * response need different JSON keys.
         */
        private String logo, name, url, lowerLimitAmount, upperLimitAmount, rate, lowerLimitStage, upperLimitStage;
        private List<TagsBean> tags;

        public String getLogo() { return logo; }
        public String getName() { return name; }
        public String getUrl() { return url; }
        public List<TagsBean> getTags() { return tags; }
        public String getLowerLimitAmount() { return lowerLimitAmount; }
        public String getUpperLimitAmount() { return upperLimitAmount; }
        public String getRate() { return rate; }
        public String getLowerLimitStage() { return lowerLimitStage; }
        public String getUpperLimitStage() { return upperLimitStage; }

        public static class TagsBean {
            private String cName;

            public String getCName() { return cName; }
        }
    }
}
