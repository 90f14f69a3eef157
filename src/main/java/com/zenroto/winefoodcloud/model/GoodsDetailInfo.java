/*
 * Holds one goods record as a flat set of scalar fields plus six lists of child records, read and
 * written only through plain getters and setters. The nested LsCouponDTO, LsSpeDTO with its
 * LsSpeValueDTO, and LsStockPriceDTO are the element types of three of those lists. The other
 * lists hold GoodsEvaluateInfo, BannerInfo and StoreImageInfo objects declared outside this class.
 * Nothing here computes, cross-checks or copies: counts, prices and scores are stored exactly as
 * set, and each list getter returns the same list object its setter received.
 */
package com.zenroto.winefoodcloud.model;

import java.util.List;

/**
 * Unlike CreateOrderInfo, neither this class nor its nested classes implement Serializable, so an
 * instance cannot be written with Java object serialization as it stands.
 */
public class GoodsDetailInfo {

    /**
     * A double, while commentCount is a separate int. The average is not recomputed from
     * lsGoodsComment, so the two can drift apart if only one is updated.
     */
    private double avgScore;
    private int collectCount;
    private int commentCount;
    private String contactTel;
    /**
     * dateID and sessionID are plain ints that default to 0, and nothing in this class links them
     * to startTime.
     */
    private int dateID;
    private String goodsDesc;
    private String goodsDetails;
    private int goodsID;
    private String goodsName;
    /**
     * Kept as an int rather than a boolean, so any value set is kept as is. Nothing here limits it
     * to particular values, and callers do their own comparisons.
     */
    private int isSeckill;
    /**
     * marketPrice and memberPrice are independent doubles, and no rule here forces one to be lower
     * than the other.
     */
    private double marketPrice;
    private double memberPrice;
    private int monthSaleNum;
    /**
     * perLimitNum, stockNum and shopCartNum are separate counts with no cross-check. For example,
     * a stockNum of 3 beside a perLimitNum of 5 is stored without complaint.
     */
    private int perLimitNum;
    /**
     * saleNum and monthSaleNum are both stored as given, and monthSaleNum is not derived from
     * saleNum.
     */
    private int saleNum;
    private int sessionID;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private int shopCartNum;
    /**
     * Held as raw text and never parsed here, so its format is whatever the producer supplied.
     */
    private String startTime;
    private int stockNum;
    private int storeID;
    private String storeLogo;
    private String storeName;
    /**
     * Each list field stays null until its setter runs, so iterating one without a null check
     * throws NullPointerException on an instance that was never filled.
     */
    private List<LsCouponDTO> lsCoupon;
    /**
     * The element type is GoodsEvaluateInfo from the same package, whose score is a String rather
     * than a number.
     */
    private List<GoodsEvaluateInfo> lsGoodsComment;
    private List<BannerInfo> lsGoodsGallery;
    private List<LsSpeDTO> lsSpe;
    /**
     * lsStockPrice and lsSpe are separate lists with no link enforced here. Matching a chosen spec
     * combination to a price row is left to callers.
     */
    private List<LsStockPriceDTO> lsStockPrice;
    private List<StoreImageInfo> lsStoreGoods;

    public double getAvgScore() {
        return avgScore;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContactTel() {
        return contactTel;
    }

    public int getDateID() {
        return dateID;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public int getGoodsID() {
        return goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getIsSeckill() {
        return isSeckill;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public int getMonthSaleNum() {
        return monthSaleNum;
    }

    public int getPerLimitNum() {
        return perLimitNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getSessionID() {
        return sessionID;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getShopCartNum() {
        return shopCartNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getStoreID() {
        return storeID;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns the stored list reference, as the other list getters below do, so changes made
     * through it alter this object.
     */
    public List<LsCouponDTO> getLsCoupon() {
        return lsCoupon;
    }

    public List<GoodsEvaluateInfo> getLsGoodsComment() {
        return lsGoodsComment;
    }

    public List<BannerInfo> getLsGoodsGallery() {
        return lsGoodsGallery;
    }

    public List<LsSpeDTO> getLsSpe() {
        return lsSpe;
    }

    public List<LsStockPriceDTO> getLsStockPrice() {
        return lsStockPrice;
    }

    public List<StoreImageInfo> getLsStoreGoods() {
        return lsStoreGoods;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setDateID(int dateID) {
        this.dateID = dateID;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public void setGoodsID(int goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setIsSeckill(int isSeckill) {
        this.isSeckill = isSeckill;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMonthSaleNum(int monthSaleNum) {
        this.monthSaleNum = monthSaleNum;
    }

    public void setPerLimitNum(int perLimitNum) {
        this.perLimitNum = perLimitNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShopCartNum(int shopCartNum) {
        this.shopCartNum = shopCartNum;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public void setStoreID(int storeID) {
        this.storeID = storeID;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Stores the given reference without copying, like every list setter here, and passing null
     * clears the field.
     */
    public void setLsCoupon(List<LsCouponDTO> lsCoupon) {
        this.lsCoupon = lsCoupon;
    }

    public void setLsGoodsComment(List<GoodsEvaluateInfo> lsGoodsComment) {
        this.lsGoodsComment = lsGoodsComment;
    }

    public void setLsGoodsGallery(List<BannerInfo> lsGoodsGallery) {
        this.lsGoodsGallery = lsGoodsGallery;
    }

    public void setLsSpe(List<LsSpeDTO> lsSpe) {
        this.lsSpe = lsSpe;
    }

    public void setLsStockPrice(List<LsStockPriceDTO> lsStockPrice) {
        this.lsStockPrice = lsStockPrice;
    }

    public void setLsStoreGoods(List<StoreImageInfo> lsStoreGoods) {
        this.lsStoreGoods = lsStoreGoods;
    }

    /**
     * The static nested classes here need no outer instance and are referred to by names such as
     * GoodsDetailInfo.LsCouponDTO.
     */
    public static class LsCouponDTO {

        /**
         * couponAmount and limitAmount are independent doubles. No relation between them is
         * checked here, so any pair of values is stored as set.
         */
        private double couponAmount;
        private int couponID;
        private double limitAmount;

        public double getCouponAmount() {
            return couponAmount;
        }

        public int getCouponID() {
            return couponID;
        }

        public double getLimitAmount() {
            return limitAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponID(int couponID) {
            this.couponID = couponID;
        }

        public void setLimitAmount(double limitAmount) {
            this.limitAmount = limitAmount;
        }
    }

    /**
     * One spec with its list of selectable values. addCount is a plain int with no tie to the size
     * of lsSpeValue.
     */
    public static class LsSpeDTO {

        private int addCount;
        private int specificationID;
        private String specificationName;
        private List<LsSpeValueDTO> lsSpeValue;

        public int getAddCount() {
            return addCount;
        }

        public int getSpecificationID() {
            return specificationID;
        }

        public String getSpecificationName() {
            return specificationName;
        }

        public List<LsSpeValueDTO> getLsSpeValue() {
            return lsSpeValue;
        }

        public void setAddCount(int addCount) {
            this.addCount = addCount;
        }

        public void setSpecificationID(int specificationID) {
            this.specificationID = specificationID;
        }

        public void setSpecificationName(String specificationName) {
            this.specificationName = specificationName;
        }

        public void setLsSpeValue(List<LsSpeValueDTO> lsSpeValue) {
            this.lsSpeValue = lsSpeValue;
        }

        public static class LsSpeValueDTO {

            private int specificationValueID;
            private String specificationValueName;
            /**
             * A mutable selection flag on each value. Several values in one lsSpeValue list can
             * all be true at once, so keeping a single choice per spec is up to whoever calls
             * setSelect.
             */
            private boolean select;

            public int getSpecificationValueID() {
                return specificationValueID;
            }

            public String getSpecificationValueName() {
                return specificationValueName;
            }

            /**
             * Follows the JavaBeans boolean naming pattern, so bean-based tools see the property
             * as select.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSpecificationValueID(int specificationValueID) {
                this.specificationValueID = specificationValueID;
            }

            public void setSpecificationValueName(String specificationValueName) {
                this.specificationValueName = specificationValueName;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * One stock and price row: two spec id/value pairs, two choose id/value pairs, an image string
     * and a stock count. All ids default to 0, so an unset pair reads as 0 and 0.
     */
    public static class LsStockPriceDTO {

        private int chooseFirstId;
        private int chooseFirstValueId;
        private int chooseSecondId;
        private int chooseSecondValueId;
        private int firstSpecId;
        private int firstSpecValueId;
        /**
         * goodsPrice is a per-row double separate from the outer memberPrice and marketPrice, and
         * nothing here keeps them equal.
         */
        private double goodsPrice;
        private int secondSpecId;
        private int secondSpecValueId;
        private String specImg;
        /**
         * Row-level stock as an int, which this class does not add into the outer stockNum.
         */
        private int stock;

        public int getChooseFirstId() {
            return chooseFirstId;
        }

        public int getChooseFirstValueId() {
            return chooseFirstValueId;
        }

        public int getChooseSecondId() {
            return chooseSecondId;
        }

        public int getChooseSecondValueId() {
            return chooseSecondValueId;
        }

        public int getFirstSpecId() {
            return firstSpecId;
        }

        public int getFirstSpecValueId() {
            return firstSpecValueId;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public int getSecondSpecId() {
            return secondSpecId;
        }

        public int getSecondSpecValueId() {
            return secondSpecValueId;
        }

        public String getSpecImg() {
            return specImg;
        }

        public int getStock() {
            return stock;
        }

        public void setChooseFirstId(int chooseFirstId) {
            this.chooseFirstId = chooseFirstId;
        }

        public void setChooseFirstValueId(int chooseFirstValueId) {
            this.chooseFirstValueId = chooseFirstValueId;
        }

        public void setChooseSecondId(int chooseSecondId) {
            this.chooseSecondId = chooseSecondId;
        }

        public void setChooseSecondValueId(int chooseSecondValueId) {
            this.chooseSecondValueId = chooseSecondValueId;
        }

        public void setFirstSpecId(int firstSpecId) {
            this.firstSpecId = firstSpecId;
        }

        public void setFirstSpecValueId(int firstSpecValueId) {
            this.firstSpecValueId = firstSpecValueId;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setSecondSpecId(int secondSpecId) {
            this.secondSpecId = secondSpecId;
        }

        public void setSecondSpecValueId(int secondSpecValueId) {
            this.secondSpecValueId = secondSpecValueId;
        }

        public void setSpecImg(String specImg) {
            this.specImg = specImg;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * Pairs a goods id with an image string. Like the other nested types, it is a plain value
     * holder that defaults to 0 and null.
     */
    public static class LsStoreGoodsDTO {

        private int goodsID;
        private String goodsImg;

        public int getGoodsID() {
            return goodsID;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsID(int goodsID) {
            this.goodsID = goodsID;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }
    }

    /**
     * Holds a gallery id with an image string and a video URL string. Either string may stay null,
     * since nothing requires one to be set.
     */
    public static class LsGoodsGalleryDTO {

        private int galleryID;
        private String sourceImg;
        private String videoUrl;

        public int getGalleryID() {
            return galleryID;
        }

        public String getSourceImg() {
            return sourceImg;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setGalleryID(int galleryID) {
            this.galleryID = galleryID;
        }

        public void setSourceImg(String sourceImg) {
            this.sourceImg = sourceImg;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

}
