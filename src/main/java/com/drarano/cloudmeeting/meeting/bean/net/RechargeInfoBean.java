/*
 * Carries the BaseBean fields plus a data object with a remark and a list of per-person entries.
 * Each entry holds a count and a list of detail items with prices and durations.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

public class RechargeInfoBean extends BaseBean implements Serializable {

    public RechargeInfoBase data;

    public class RechargeInfoBase implements Serializable {
        public ArrayList<RechargeInfo> dataList;
        public String remark;
    }

    public class RechargeInfo implements Serializable {
        public String personId;
        public int personCount;
        public ArrayList<RechargeDetailInfo> menuBagList;

        /**
         * An inner class of an inner class, so each instance needs a RechargeInfo, which in turn
         * needs a RechargeInfoBean; the prices are floats.
         */
        public class RechargeDetailInfo implements Serializable {
            public int type;
            public String id;
            public String updateTime;
            public String createTime;
            public String purchaseId;
            public String personId;
            public String menuName;
            public String menuType;
            public float originPrice;
            public float discountPrice;
            public float discount;
            public int phoneDuration;
            public int expireDuration;
        }

    }


}
