/*
 * Serializable model of the member centre answer: one background picture plus a list of nested
 * plan beans. Each bean carries its own id, texts, picture, prices and post-purchase values, all
 * as strings. Both the outer class and the nested bean implement Serializable, so a single plan
 * can be serialized on its own apart from the list.
 */
package com.lab.education.dal.http.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * Member centre payload: background picture and the VIP plans on sale.
 */
public class VipInfo implements Serializable {
    private String vipbgpic;
    /**
     * Null until set; the setter stores the given list reference without copying it, so later
     * changes to that list show through the getter.
     */
    private List<ViplistBean> viplist;

    public String getVipbgpic() {
        return vipbgpic;
    }

    public void setVipbgpic(String vipbgpic) {
        this.vipbgpic = vipbgpic;
    }

    public List<ViplistBean> getViplist() {
        return viplist;
    }

    public void setViplist(List<ViplistBean> viplist) {
        this.viplist = viplist;
    }

    /**
     * One VIP plan card.
     */
    public static class ViplistBean implements Serializable {
        /**
         * Sent as id to /pay/orderno and /pay/wechatappapi.
         */
        private String id;
        private String name;
        private String description;
        private String pic;
        /**
         * Both prices stay as text: nothing here parses them or compares price with originalprice,
         * so any formatting comes through exactly as received.
         */
        private String price;
        private String originalprice;
        /**
         * Growth value and prompt text shown after a successful purchase.
         */
        private String exper;
        /**
         * Null when the answer omits it; like every field here it is returned exactly as stored.
         */
        private String tipmsg;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalprice() {
            return originalprice;
        }

        public void setOriginalprice(String originalprice) {
            this.originalprice = originalprice;
        }

        public String getExper() {
            return exper;
        }

        public void setExper(String exper) {
            this.exper = exper;
        }

        public String getTipmsg() {
            return tipmsg;
        }

        public void setTipmsg(String tipmsg) {
            this.tipmsg = tipmsg;
        }
}
}
