package com.cydatra.android.community.model;

import com.cydatra.android.community.model2.Contact;
import com.cydatra.android.community.model2.Record;
import com.cydatra.android.community.model2.StringHolder;
import com.mirevik.android.orm.Column;
import com.mirevik.android.orm.Id;
import com.mirevik.android.orm.Table;

import java.io.Serializable;
import java.util.List;

/**
 * A store as listed and shown in detail; stored in TB_NSTORE (NStoreDao) under its composite key
 * (store code, type, community, list flag). Lists and the video are kept in memory only.
 */
@Table(name = "TB_NSTORE")
public class NStore implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id(type = 1)
	private CompositeId id;
	@Column(name = "USER_CODE")
	private String userCode;
	@Column(name = "STORE_NAME")
	private String storeName;
	@Column(name = "LOGO")
	private String logo;
	@Column(name = "ADDRESS")
	private String address;
	@Column(name = "PHONE1")
	private String phone1;
	@Column(name = "PHONE2")
	private String phone2;
	@Column(name = "LONGITUDE")
	private double longitude;
	@Column(name = "LATITUDE")
	private double latitude;
	@Column(name = "DIST")
	private long dist;
	@Column(name = "OPEN_TIME")
	private String openTime;
	@Column(name = "CLOSE_TIME")
	private String closeTime;
	@Column(name = "BUSINESS_STATUS")
	private int businessStatus;
	@Column(name = "SERVICE_DESC")
	private String serviceDesc;
	@Column(name = "PAYMETHODS")
	private String paymethods;
	@Column(name = "TAGS_STR")
	private String tagsStr;
	@Column(name = "DISCOUNT_STR")
	private String discountStr;
	@Column(name = "DISCOUNT_FLAG")
	private int discountFlag;
	@Column(name = "RECOMM_FLAG")
	private int recommFlag;
	@Column(name = "IS_RECOMMENDED")
	private int isRecommended;
	@Column(name = "LICENCE_FLAG")
	private int licenceFlag;
	@Column(name = "INVOICE_FLAG")
	private int invoiceFlag;
	@Column(name = "ON_SITE_FLAG")
	private int onSiteFlag;
	@Column(name = "ON_SITE_FEES")
	private int onSiteFees;
	@Column(name = "ON_SITE_SPEED")
	private int onSiteSpeed;
	@Column(name = "SEND_FEES")
	private int sendFees;
	@Column(name = "GOODS_MODE")
	private int goodsMode;
	@Column(name = "STARS")
	private int stars;
	@Column(name = "SALES_COUNT")
	private int salesCount;
	@Column(name = "COMMENT_NUM")
	private long commentNum;
	@Column(name = "CALL_NUM")
	private long callNum;
	@Column(name = "BROWSE_NUM")
	private long browseNum;
	@Column(name = "SELF_SORT")
	private int selfSort;
	@Column(name = "SORT_FLAG")
	private int sortFlag;
	private boolean collect;// 已收藏
	private List<Record> medias;
	private List<Time> timeList;
	private List<StringHolder> discountList;
	private Contact video;

	/**
	 * The key of a store row: the same store is kept once per type, community and list flag.
	 */
	public static class CompositeId implements Serializable {
		private static final long serialVersionUID = 1L;

		@Column(name = "STORE_CODE")
		private String storeCode;
		@Column(name = "TYPE_ID")
		private Integer typeId;
		@Column(name = "COMMUNITY_CODE")
		private String communityCode;
		@Column(name = "FLAG")
		private int flag;// 0 列表, 1 我的

		public String getStoreCode() {
			return storeCode;
		}

		public void setStoreCode(String storeCode) {
			this.storeCode = storeCode;
		}

		public Integer getTypeId() {
			return typeId;
		}

		public void setTypeId(Integer typeId) {
			this.typeId = typeId;
		}

		public String getCommunityCode() {
			return communityCode;
		}

		public void setCommunityCode(String communityCode) {
			this.communityCode = communityCode;
		}

		public int getFlag() {
			return flag;
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}
	}

	public CompositeId getId() {
		return id;
	}

	public void setId(CompositeId id) {
		this.id = id;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public long getDist() {
		return dist;
	}

	public void setDist(long dist) {
		this.dist = dist;
	}

	public String getOpenTime() {
		return openTime;
	}

	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}

	public int getBusinessStatus() {
		return businessStatus;
	}

	public void setBusinessStatus(int businessStatus) {
		this.businessStatus = businessStatus;
	}

	public String getServiceDesc() {
		return serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	public String getPaymethods() {
		return paymethods;
	}

	public void setPaymethods(String paymethods) {
		this.paymethods = paymethods;
	}

	public String getTagsStr() {
		return tagsStr;
	}

	public void setTagsStr(String tagsStr) {
		this.tagsStr = tagsStr;
	}

	public String getDiscountStr() {
		return discountStr;
	}

	public void setDiscountStr(String discountStr) {
		this.discountStr = discountStr;
	}

	public int getDiscountFlag() {
		return discountFlag;
	}

	public void setDiscountFlag(int discountFlag) {
		this.discountFlag = discountFlag;
	}

	public int getRecommFlag() {
		return recommFlag;
	}

	public void setRecommFlag(int recommFlag) {
		this.recommFlag = recommFlag;
	}

	public int getIsRecommended() {
		return isRecommended;
	}

	public void setIsRecommended(int isRecommended) {
		this.isRecommended = isRecommended;
	}

	public int getLicenceFlag() {
		return licenceFlag;
	}

	public void setLicenceFlag(int licenceFlag) {
		this.licenceFlag = licenceFlag;
	}

	public int getInvoiceFlag() {
		return invoiceFlag;
	}

	public void setInvoiceFlag(int invoiceFlag) {
		this.invoiceFlag = invoiceFlag;
	}

	public int getOnSiteFlag() {
		return onSiteFlag;
	}

	public void setOnSiteFlag(int onSiteFlag) {
		this.onSiteFlag = onSiteFlag;
	}

	public int getOnSiteFees() {
		return onSiteFees;
	}

	public void setOnSiteFees(int onSiteFees) {
		this.onSiteFees = onSiteFees;
	}

	public int getOnSiteSpeed() {
		return onSiteSpeed;
	}

	public void setOnSiteSpeed(int onSiteSpeed) {
		this.onSiteSpeed = onSiteSpeed;
	}

	public int getSendFees() {
		return sendFees;
	}

	public void setSendFees(int sendFees) {
		this.sendFees = sendFees;
	}

	public int getGoodsMode() {
		return goodsMode;
	}

	public void setGoodsMode(int goodsMode) {
		this.goodsMode = goodsMode;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public int getSalesCount() {
		return salesCount;
	}

	public void setSalesCount(int salesCount) {
		this.salesCount = salesCount;
	}

	public long getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(long commentNum) {
		this.commentNum = commentNum;
	}

	public long getCallNum() {
		return callNum;
	}

	public void setCallNum(long callNum) {
		this.callNum = callNum;
	}

	public long getBrowseNum() {
		return browseNum;
	}

	public void setBrowseNum(long browseNum) {
		this.browseNum = browseNum;
	}

	public int getSelfSort() {
		return selfSort;
	}

	public void setSelfSort(int selfSort) {
		this.selfSort = selfSort;
	}

	public int getSortFlag() {
		return sortFlag;
	}

	public void setSortFlag(int sortFlag) {
		this.sortFlag = sortFlag;
	}

	public boolean isCollect() {
		return collect;
	}

	public void setCollect(boolean collect) {
		this.collect = collect;
	}

	public List<Record> getMedias() {
		return medias;
	}

	public void setMedias(List<Record> medias) {
		this.medias = medias;
	}

	public List<Time> getTimeList() {
		return timeList;
	}

	public void setTimeList(List<Time> timeList) {
		this.timeList = timeList;
	}

	public List<StringHolder> getDiscountList() {
		return discountList;
	}

	public void setDiscountList(List<StringHolder> discountList) {
		this.discountList = discountList;
	}

	public Contact getVideo() {
		return video;
	}

	public void setVideo(Contact video) {
		this.video = video;
	}
}
