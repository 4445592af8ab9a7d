/*
 * Serializable model of one logistics order: parties, addresses, dates, fees, cargo counts, status
 * codes and a list of logistics-status entries. Many string getters pass through
 * WzhToolUtil.changeStringNull, and money values are formatted by WzhToolUtil.get2Point. Display
 * helpers build labels, icons and coordinates from the status, loadingType, priceType and
 * tradeType codes. loadingType "1" or "2" swaps which address and coordinate act as start or end.
 * Some getters also write back to fields (transferFeeBuyer, invoiceType, loadingType, priceType),
 * so a later read of those fields sees the adjusted value.
 */
package com.rallevik.maritimelogistics.domain;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.R;
import com.rallevik.maritimelogistics.enums.UserStatus;
import com.rallevik.maritimelogistics.utils.StringUtil;
import com.rallevik.maritimelogistics.utils.WzhToolUtil;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, every field object it holds, including PortInfo and
 * the nested LogisticsQueryItems lists, takes part in serialization of the order.
 */
public class OrderInfo implements Serializable{

	/**
	 * 出发地
	 */
	private String startAddress;

	/**
	 * 距离
	 */
	private String distance;

	/**
	 * 是否已上报
	 */
	private boolean alreadyReport;


	/**
	 * 计划日期
	 */
	private String planDate;

	/**
	 * 到货日期
	 */
	private String arriveDate;

	/**
	 * 计划数量
	 */
	private String goodsNum;

	/**
	 * 总柜量
	 */
	private String goodsSum;

	/**
	 * 柜型
	 */
	private String goodsType;


	/**
	 * Returned through changeStringNull by getAttribute.
	 */
	private String attribute;


	/**
	 * 货主名字
	 */
	private String ownerName;


	/**
	 * 公司名字
	 */
	private String companyName;


	/**
	 * 创建日期
	 */
	private String createDate;

	/**
	 * 更新日期
	 */
	private String updateDate;


	/**
	 * 买家信用值
	 */
	private float buyCreditNum;

	/**
	 * 重量(吨)
	 */
	private String weight;


	/**
	 * 货品名称
	 */
	private String goodsName;


	/**
	 * 备注
	 */
	private String remarks;


	/**
	 * 买家电话
	 */
	private String buyerPhone;



	/**
	 * 业务员电话
	 */
	private String selesmanPhone;

	/**
	 * 1 装柜业务员
	 * 2 卸柜业务员
	 */
	private int selesmanType;

	/**
	 * Has a plain getter and setter, with no null handling, unlike startAddress.
	 */
	private String startAddressId;


	/**
	 *付款方式
	 */
	private String payMode;


	private int isMargin;

	private int isNews;


	/**
	 *订单id
	 */
	private String id;



	/**
	 *卖家头像
	 */
	private String sellerImg;



	/**
	 *总费用
	 */
	private float total;


	/**
	 *装柜费
	 */
	private float transferFeeBuyer;

	/**
	 * Read back through changeStringNull in getDriverId.
	 */
	private String driverId;


	/**
	 *付款方式
	 */
	private String payType;

	/**
	 *信用值
	 */
	private float creditNum;

	/**
	 *港口费
	 */
	private float wharfBuyer;


	/**
	 *运输单id
	 */
	private String transportId;


	/**
	 *结算状态(到期日)
	 */
	private String statementStatus;


	/**
	 *买家头像
	 */
	private String buyerImg;


	/**
	 *卸柜费
	 */
	private float transferFee;


	/**
	 *价格类型：1 直装(卸)价，2 套箱价，3 拼箱价
	 */
	private String priceType;




	/**
	 *买家
	 */
	private String buyerUserstatus;



	/**
	 *港口对象
	 */
	private PortInfo mPortInfo;

	/**
	 * Kept as a raw long with plain accessors. No conversion or formatting is applied here.
	 */
	private long robTime;


	/**
	 *卖家
	 */
	private String sellerUserstatus;

	/**
	 * Both deal counts are kept as strings, and their getters substitute "0" when empty.
	 */
	private String buyerDealCount;
	private String sellerDealCount;


	public int getSelesmanType() {
		return selesmanType;
	}

	public void setSelesmanType(int selesmanType) {
		this.selesmanType = selesmanType;
	}



	public String getStartAddressId() {
		return startAddressId;
	}

	public void setStartAddressId(String startAddressId) {
		this.startAddressId = startAddressId;
	}

	/**
	 * changeStringNull normalizes the stored phone on each read. The field itself keeps whatever
	 * the setter received, including null.
	 */
	public String getSelesmanPhone() {
		return WzhToolUtil.changeStringNull(selesmanPhone);
	}

	public void setSelesmanPhone(String selesmanPhone) {
		this.selesmanPhone = selesmanPhone;
	}

	/**
	 * getmPortInfo/setmPortInfo and getPortInfo/setPortInfo read and write the same mPortInfo
	 * field, so either pair can be used.
	 */
	public PortInfo getmPortInfo() {
		return mPortInfo;
	}

	public void setmPortInfo(PortInfo mPortInfo) {
		this.mPortInfo = mPortInfo;
	}

	/**
	 * 订单状态，-1 为已取消
	 */
	private String status="0";


	/**
	 * 港口经纬度
	 */
	private String longitude;

	/**
	 * Parsed together with longitude by getPortLatLng. Both are kept as text until then.
	 */
	private String latitude;


	private String isTrue;



	/**
	 *买家
	 */
	private String buyerName;


	/**
	 *订单no
	 */
	private String orderNo;

	/**
	 * Only the code "1" makes isForeignTrade true. getTradeTypeName uses the value as a 1-based
	 * index into the trade_type array.
	 */
	private String tradeType;

	/**
	 * Plain flag with no derived behavior in this class.
	 */
	private boolean isAddOrder;

	/**
	 *原产地城市id)
	 */
	private String cityId;

	/**
	 *产地区域id)
	 */
	private String districtId;


	/**
	 *产地城市(原产地
	 */
	private String cityName;

	/**
	 *产地区域(原产地
	 */
	private String districtName;


	/**
	 *买家公司名字
	 */
	private String buyerCompanyName;

	/**
	 *装卸类型
	 */
	private String loadingType="1";

	/**
	 *装卸地址
	 */
	private String loadingAddress;

	/**
	 *装卸方经纬度
	 */
	private LatLng loadingAddressLatLng;

	/**
	 *轨迹
	 */
	private String isTransport;


	/**
	 *买家
	 */
	private String buyerId;


	/**
	 *买家
	 */
	private String buyerTrueName;


	/**
	 * Plain int code. No method here interprets its values.
	 */
	private int orderType;


	/**
	 *对方用户id
	 */
	private String toUserId;


	/**
	 *卖家
	 */
	private String sellerId;

	/**
	 *卖家
	 */
	private String sellerTrueName;


	public int getIsMargin() {
		return isMargin;
	}

	public void setIsMargin(int isMargin) {
		this.isMargin = isMargin;
	}

	/**
	 * Exposed through isPublishAsk/setPublishAsk only.
	 */
	private boolean isPublishAsk;

	public boolean isPublishAsk() {
		return isPublishAsk;
	}

	public int getIsNews() {
		return isNews;
	}

	public void setIsNews(int isNews) {
		this.isNews = isNews;
	}


	public void setPublishAsk(boolean publishAsk) {
		isPublishAsk = publishAsk;
	}

	public String getTradeType() {
		return WzhToolUtil.changeStringNull(tradeType);
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}



	public String getUserId() {
		return WzhToolUtil.changeStringNull(userId);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 *创建人
	 */
	private String userId;

	public boolean isAddOrder() {
		return isAddOrder;
	}

	public void setAddOrder(boolean addOrder) {
		isAddOrder = addOrder;
	}


	public PortInfo getPortInfo() {
		return mPortInfo;
	}

	public void setPortInfo(PortInfo portInfo) {
		mPortInfo = portInfo;
	}


	public String getOwnerName() {
		return WzhToolUtil.changeStringNull(ownerName);
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getLoadingAddress() {
		return WzhToolUtil.changeStringNull(loadingAddress);
	}

	public void setLoadingAddress(String loadingAddress) {
		this.loadingAddress = loadingAddress;
	}


	public String getToUserId() {
		return WzhToolUtil.changeStringNull(toUserId);
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}



	/**
	 * Both evaluation texts are read through changeStringNull.
	 */
	private String buyerEvaluate;
	private String sellerEvaluate;

	public String getPriceType() {
		return priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}



	/**
	 *物流状态数据
	 */
	private List<LogisticsQueryItems> listItems;


	/**
	 *物流状态数据
	 */
	private List<LogisticsQueryItems> listtStatus;

	public List<LogisticsQueryItems> getListItems() {
		return listItems;
	}

	public List<LogisticsQueryItems> getListtStatus() {
		return listtStatus;
	}

	public void setListtStatus(List<LogisticsQueryItems> listtStatus) {
		this.listtStatus = listtStatus;
	}

	/**
	 * An explicitly set transportId takes priority. Otherwise the id comes from listtStatus, and
	 * an empty or missing list gives "".
	 */
	public String getTransportId() {

		String transportId = "";
		if(!TextUtils.isEmpty(this.transportId)){
			transportId =this.transportId;
		}else{
			// 未设置时按第一条物流状态取运输单id
			if(listtStatus!=null && listtStatus.size()>0){
				// Both branches return, so only the first entry's status is ever examined. For
				// statuses [2, 6] this returns entry 0's id. For [5, 2, 3] it returns the last
				// entry's id.
				for (int i = 0; i < listtStatus.size(); i++) {
					LogisticsQueryItems logisticsQueryItems =listtStatus.get(i);
					int status =logisticsQueryItems.getStatus();
					if(status<5){
						return listtStatus.get(i).id;

					}else if(status>=5){
						return listtStatus.get(listtStatus.size()-1).id;
					}
				}
			}
			return "";
		}
		return transportId;
	}

	public void setTransportId(String transportId) {
		this.transportId = transportId;
	}

	public String getBuyerId() {
		return WzhToolUtil.changeStringNull(buyerId);
	}

	public void setBuyerId(String buyerId) {
		this.buyerId = buyerId;
	}

	public String getSellerId() {
		return WzhToolUtil.changeStringNull(sellerId);
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getOrderId() {
		return WzhToolUtil.changeStringNull(orderId);
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSellerTrueName() {
		return WzhToolUtil.changeStringNull(sellerTrueName);
	}

	public void setSellerTrueName(String sellerTrueName) {
		this.sellerTrueName = sellerTrueName;
	}

	public String getBuyerName() {
		return WzhToolUtil.changeStringNull(buyerName);
	}



	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getBuyerTrueName() {
		return WzhToolUtil.changeStringNull(buyerTrueName);
	}

	public void setBuyerTrueName(String buyerTrueName) {
		this.buyerTrueName = buyerTrueName;
	}


	/**
	 * Kept separate from id. Each has its own getter, and both are normalized by changeStringNull.
	 */
	private String orderId;


	/**
	 * @return the status
	 */
	public String getStatus() {
		// A null or empty status reads as "-1", the cancelled code, even though the field starts
		// as "0". Calling setStatus("") therefore makes the order look cancelled to callers of
		// getStatus.
		return TextUtils.isEmpty(status)?"-1" :status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getId() {
		return WzhToolUtil.changeStringNull(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Plain flag with JavaBean-style accessors isDelete/setDelete.
	 */
	private boolean isDelete;

	/**
	 * @return the isDelete
	 */
	public boolean isDelete() {
		return isDelete;
	}

	/**
	 * @param isDelete the isDelete to set
	 */
	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}


	public String getCityName() {
		return WzhToolUtil.changeStringNull(cityName);
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictName() {
		return WzhToolUtil.changeStringNull(districtName);
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getSellerImg() {
		return sellerImg;
	}

	public void setSellerImg(String sellerImg) {
		this.sellerImg = sellerImg;
	}

	public String getSellerCompanyName() {
		return WzhToolUtil.changeStringNull(sellerCompanyName);
	}

	public void setSellerCompanyName(String sellerCompanyName) {
		this.sellerCompanyName = sellerCompanyName;
	}

	public float getCreditNum() {
		return creditNum;
	}

	public void setCreditNum(float creditNum) {
		this.creditNum = creditNum;
	}

	public String getLoadingType() {
		// An empty or null loadingType reads as "1". Methods that use the raw field, such as
		// getStartTypeAddress, do not get this default.
		return TextUtils.isEmpty(loadingType)?"1":loadingType;
	}

	public void setLoadingType(String loadingType) {
		this.loadingType = loadingType;
	}

	
	/**
	 *卖家公司名字
	 */
	private String sellerCompanyName;

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}


	public void setDistance(String distance){
		this.distance = distance;

	}


	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}


	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	public void setGoodsSum(String goodsSum){
		this.goodsSum = goodsSum;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getOrderNo() {
		return WzhToolUtil.changeStringNull(orderNo);
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProvinceId() {
		return WzhToolUtil.changeStringNull(provinceId);
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return WzhToolUtil.changeStringNull(cityId);
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getDistrictId() {
		return WzhToolUtil.changeStringNull(districtId);
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}


	/**
	 *省份id(原产地
	 */
	private String provinceId;

	/**
	 * First piece of the strings built by getAllAddressName and getpcdAddressName. Read through
	 * changeStringNull in getProvinceName.
	 */
	private String provinceName;

	/**
	 *所在地址
	 */
	private String address;

	/**
	 *详细地址
	 */
	private String detailAddress;


	public void setAddress(String address) {
		this.address = address;
	}

	public String getDetailAddress() {
		return WzhToolUtil.changeStringNull(detailAddress);
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public String getBuyerPhone() {
		return WzhToolUtil.changeStringNull(buyerPhone);
	}

	public void setBuyerPhone(String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	/**
	 * Plain accessor pair with no normalization.
	 */
	private String delUser;

	public String getDelUser() {
		return delUser;
	}

	public void setDelUser(String delUser) {
		this.delUser = delUser;
	}

	public String getRemarks() {
		return WzhToolUtil.changeStringNull(remarks);
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getCompanyName() {
		return WzhToolUtil.changeStringNull(companyName);
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getStatementStatus() {
		// A non-empty value is trimmed by WzhToolUtil.subYearMonthDay before it is returned. An
		// empty or null value gives "".
		return TextUtils.isEmpty(statementStatus)?"": WzhToolUtil.subYearMonthDay(statementStatus);
	}

	public void setStatementStatus(String statementStatus) {
		this.statementStatus = statementStatus;
	}

	/**
	 * Plain counter. Nothing here keeps it in sync with the sizes of listItems or listtStatus.
	 */
	private int queryItemSize;

	public int getQueryItemSize() {
		return queryItemSize;
	}

	public void setQueryItemSize(int queryItemSize) {
		this.queryItemSize = queryItemSize;
	}

	public String getPlanDate() {
		return TextUtils.isEmpty(planDate)?"":planDate;
	}

	public void setPlanDate(String planDate) {
		this.planDate = planDate;
	}

	public String getArriveDate() {
		return TextUtils.isEmpty(arriveDate)?"":arriveDate;
	}

	public void setArriveDate(String arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getCreateDate() {
		// A non-empty date is shortened by StringUtil.timeSubString16. Null or empty gives "".
		return TextUtils.isEmpty(createDate)?"": StringUtil.timeSubString16(createDate);
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getProvinceName() {
		return WzhToolUtil.changeStringNull(provinceName);
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}



	/**
	 * Formatted view of total for display. getTotal returns the raw float used in getOrderTotal.
	 */
	public String getTotal2() {
		return WzhToolUtil.get2Point(total);
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public String getTransferFee() {
		return WzhToolUtil.get2Point(transferFee);
	}

	public void setTransferFee(float transferFee) {
		this.transferFee = transferFee;
	}

	/**
	 * For orders that are not foreign trade, the stored fee is overwritten with 0, not just
	 * hidden. A later change of tradeType to "1" still reports 0 until setTransferFeeBuyer runs
	 * again.
	 */
	public String getTransferFeeBuyer() {
		if (!isForeignTrade()) {
			transferFeeBuyer=0;
		}
		return WzhToolUtil.get2Point(transferFeeBuyer);
	}

	public void setTransferFeeBuyer(float transferFeeBuyer) {
		this.transferFeeBuyer = transferFeeBuyer;
	}

	public String getWharfBuyer() {
		return WzhToolUtil.get2Point(wharfBuyer);
	}

	public void setWharfBuyer(float wharfBuyer) {
		this.wharfBuyer = wharfBuyer;
	}

	public String getBuyerImg() {
		return buyerImg;
	}

	public void setBuyerImg(String buyerImg) {
		this.buyerImg = buyerImg;
	}

	public String getBuyerUserstatus() {
		return WzhToolUtil.changeStringNull(buyerUserstatus);
	}

	public void setBuyerUserstatus(String buyerUserstatus) {
		this.buyerUserstatus = buyerUserstatus;
	}

	public float getBuyCreditNum() {
		return buyCreditNum;
	}

	public void setBuyCreditNum(float buyCreditNum) {
		this.buyCreditNum = buyCreditNum;
	}

	public long getRobTime() {
		return robTime;
	}

	public void setRobTime(long robTime) {
		this.robTime = robTime;
	}

	public String getSellerUserstatus() {
		return WzhToolUtil.changeStringNull(sellerUserstatus);
	}

	public void setSellerUserstatus(String sellerUserstatus) {
		this.sellerUserstatus = sellerUserstatus;
	}

	public String getIsTrue() {
		return WzhToolUtil.changeStringNull(isTrue);
	}

	public void setIsTrue(String isTrue) {
		this.isTrue = isTrue;
	}

	public String getBuyerDealCount() {
		return TextUtils.isEmpty(buyerDealCount)?"0":buyerDealCount;
	}

	public void setBuyerDealCount(String buyerDealCount) {
		this.buyerDealCount = buyerDealCount;
	}

	public String getSellerDealCount() {
		return TextUtils.isEmpty(sellerDealCount)?"0":sellerDealCount;
	}

	public void setSellerDealCount(String sellerDealCount) {
		this.sellerDealCount = sellerDealCount;
	}

	public String getSellerEvaluate() {
		return WzhToolUtil.changeStringNull(sellerEvaluate);
	}

	public void setSellerEvaluate(String sellerEvaluate) {
		this.sellerEvaluate = sellerEvaluate;
	}

	public String getBuyerEvaluate() {
		return WzhToolUtil.changeStringNull(buyerEvaluate);
	}

	public void setBuyerEvaluate(String buyerEvaluate) {
		this.buyerEvaluate = buyerEvaluate;
	}

	public String getLongitude() {
		return WzhToolUtil.changeStringNull(longitude);
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return WzhToolUtil.changeStringNull(latitude);
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getBuyerCompanyName() {
		// An empty buyer company name yields the placeholder text "暂无" instead of an empty string.
		return TextUtils.isEmpty(buyerCompanyName)?"暂无":buyerCompanyName;
	}

	public void setBuyerCompanyName(String buyerCompanyName) {
		this.buyerCompanyName = buyerCompanyName;
	}

	public String getAttribute() {
		return WzhToolUtil.changeStringNull(attribute);
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}



	public String getIsTransport() {
		return WzhToolUtil.changeStringNull(isTransport);
	}

	public void setIsTransport(String isTransport) {
		this.isTransport = isTransport;
	}


	public void setListItems(List<LogisticsQueryItems> listItems) {
		this.listItems = listItems;
	}


	/**
	 * 发票类型
	 */
	private int  invoiceType;



	public int getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}



	/**
	 * The invoice_type string array is read from resources on each call, and invoiceType is used
	 * as an index into it.
	 */
	public String getInvoiceTypeName(){
		String[]invoiceTypeArr =WzhUIUtil.getResources().getStringArray(R.array.invoice_type);
		// Out-of-range codes are clamped and stored back. With a 3-item array, invoiceType 5
		// becomes 2 and -1 becomes 0, so the field itself changes.
		if(invoiceType<0){
			invoiceType=0;
		}
		if(invoiceType>invoiceTypeArr.length-1){
			invoiceType=invoiceTypeArr.length-1;
		}
		return invoiceTypeArr[invoiceType];
	}


	public String getDriverId() {
		return WzhToolUtil.changeStringNull(driverId);
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	/**
	 * A LatLng is returned only when both strings are non-empty, with latitude passed first.
	 * Non-numeric text makes Double.parseDouble throw NumberFormatException. Otherwise the result
	 * is null.
	 */
	public LatLng getPortLatLng(){
		if(!TextUtils.isEmpty(longitude)&&!TextUtils.isEmpty(latitude)) {
			return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		}
		return  null;
	}

	/**
	 * Non-empty parts are joined with no separator in province, city, district, address order.
	 * With province "A", an empty city, district "C" and address "D", the result is "ACD".
	 */
	public String getAllAddressName(){
		StringBuilder builder = new StringBuilder();
		if(!TextUtils.isEmpty(provinceName)){
			builder.append(provinceName);
		}
		if(!TextUtils.isEmpty(cityName)){
			builder.append(cityName);
		}
		if(!TextUtils.isEmpty(districtName)){
			builder.append(districtName);
		}
		if(!TextUtils.isEmpty(address)){
			builder.append(address);
		}
		return builder.toString();
	}

	/**
	 * Same joining as getAllAddressName, but the street address is left out.
	 */
	public String getpcdAddressName(){
		StringBuilder builder = new StringBuilder();
		if(!TextUtils.isEmpty(provinceName)){
			builder.append(provinceName);
		}
		if(!TextUtils.isEmpty(cityName)){
			builder.append(cityName);
		}
		if(!TextUtils.isEmpty(districtName)){
			builder.append(districtName);
		}
		return builder.toString();
	}



	public String getAddress() {
		return WzhToolUtil.changeStringNull(address);
	}

	public String getStartAddress() {
		return WzhToolUtil.changeStringNull(startAddress);

	}


	/**
	 * Reads the raw loadingType. "1" takes the regional address, "2" takes startAddress, and null
	 * or any other code gives "". getEndTypeAddress uses the mirror mapping.
	 */
	public String getStartTypeAddress(){
		String startAddress ;
		if("1".equals(loadingType)){
			startAddress= getAllAddressName();
		}else if("2".equals(loadingType)){
			startAddress=  WzhToolUtil.changeStringNull(this.startAddress);
		}else{
			startAddress = "";
		}
		return startAddress;
	}




	/**
	 * Mirror of getStartTypeAddress: "2" gives the regional address and "1" gives startAddress.
	 * The two methods always return opposite sides for a given code.
	 */
	public String getEndTypeAddress(){
		String startAddress ;
		if("2".equals(loadingType)){
			startAddress = getAllAddressName();
		}else if("1".equals(loadingType)){
			startAddress= WzhToolUtil.changeStringNull(this.startAddress);
		}else{
			startAddress = "";
		}
		return startAddress;
	}

	/**
	 * For loadingType "1", builds "city(district)". With city "X" and district "Y", that is
	 * "X(Y)". For "2" it uses startAddress, and for any other code it returns "".
	 */
	public String getStartAddressTitle(){
		String startAddress ="";
		if("1".equals(loadingType)){
			startAddress= getCityName()+"("+getDistrictName()+")";
		}else if("2".equals(loadingType)){
			startAddress= getStartAddress();
		}
		return startAddress;
	}
	/**
	 * Mirror of getStartAddressTitle, with the "1" and "2" branches swapped.
	 */
	public String getEndAddressTitle(){
		String startAddress ="";
		if("2".equals(loadingType)){
			startAddress= getCityName()+"("+getDistrictName()+")";
		}else if("1".equals(loadingType)){
			startAddress = getStartAddress();
		}
		return startAddress;
	}


	/**
	 * Empty reads as "0", while getDistanceName shows an empty distance as the unknown label.
	 */
	public String getDistance() {
		return TextUtils.isEmpty(distance)?"0":distance;
	}

	/**
	 * A value above zero becomes "约<distance>公里", so "12.5" gives "约12.5公里". Empty, zero or
	 * negative gives "未知". Non-numeric text makes Float.parseFloat throw NumberFormatException.
	 */
	public String getDistanceName() {
		return TextUtils.isEmpty(distance)?"未知":Float.parseFloat(distance)>0?"约"+distance+"公里":"未知";
	}

	/**
	 * Picks planDate for loadingType "1" or arriveDate for "2", trimmed by subYearMonthDay. Other
	 * codes, or an empty date, give "".
	 */
	public String getTime(){
		String tiem ="";
		if("1".equals(loadingType)){
			tiem = TextUtils.isEmpty(planDate)?"":WzhToolUtil.subYearMonthDay(planDate);

		}else if("2".equals(loadingType)){
			tiem = TextUtils.isEmpty(arriveDate)?"":WzhToolUtil.subYearMonthDay(arriveDate);

		}
		return tiem;
	}

	/**
	 * Defaults to "1" when empty. getOrderTotal and getMaxTripNum divide by this value.
	 */
	public String getGoodsNum() {
		return TextUtils.isEmpty(goodsNum)?"1":goodsNum;
	}

	public String getGoodsType() {
		return WzhToolUtil.changeStringNull(goodsType);
	}


	/**
	 * Uses the two-argument changeStringNull with "" as its second argument.
	 */
	public String getGoodsSum() {
		return WzhToolUtil.changeStringNull(goodsSum,"");
	}

	public String getWeight() {
		return WzhToolUtil.changeStringNull(weight);
	}




	/**
	 * Each label is produced only when its underlying field is non-empty. Otherwise the label is
	 * "".
	 */
	public String getGoodsSumName() {
		return TextUtils.isEmpty(goodsSum)?"":"总柜量："+goodsSum;
	}

	public String getGoodsTypeName() {
		// Concatenates count and type with no space. With goodsNum "2" and goodsType "X", the
		// result is "柜量柜型：2X".
		return TextUtils.isEmpty(goodsType)?"":"柜量柜型："+goodsNum+goodsType;
	}

	public String getWeightName() {
		return TextUtils.isEmpty(weight)? "" : "重量(吨)：" + weight + "吨";
	}


	/**
	 * Switches on the raw status field, not getStatus. An empty status therefore falls to the
	 * default branch and keeps the loading icon. Codes "2" and "4" share one icon, as do "5" and
	 * "6".
	 */
	public int getStatusSmallIcon(){
		int smallIcon = R.mipmap.loading_and_unloading_x;
		switch (status) {
			case "-1":
				smallIcon = R.mipmap.cancellation_of_order_x;
				break;
			case "0":
				smallIcon = R.mipmap.loading_and_unloading_x;
				break;
			case "1":
				smallIcon = R.mipmap.raise_the_cabinet_x;
				break;
			case "2":
				smallIcon = R.mipmap.in_transit_x;
				break;
			case "3":
				smallIcon = R.mipmap.has_been_to_the_factory_x;
				break;
			case "4":
				smallIcon = R.mipmap.in_transit_x;
				break;
			case "5":
				smallIcon = R.mipmap.has_been_completed_x;
				break;
			case "6":
				smallIcon = R.mipmap.has_been_completed_x;
				break;
			default:
				break;
		}
		return smallIcon;
	}


	/**
	 * The returned label is the direct-price text for every loadingType. The only lasting effect
	 * is that an empty loadingType is stored as "1".
	 */
	public String getTypeName(){
		if(TextUtils.isEmpty(loadingType)){
			loadingType = "1";
		}
		if("1".equals(loadingType)){
		}
		return "直装(卸)价";

	}



	/**
	 * Both cabinet numbers come from the first listtStatus entry only. A null or empty list gives
	 * "".
	 */
	public String getCabinetNoOne(){
		if(listtStatus!=null&&listtStatus.size()>0){
			return listtStatus.get(0).getCabinetNoOne();
		}
		return "";
	}

	public String getCabinetNoTwo(){
		if(listtStatus!=null&&listtStatus.size()>0){
			return listtStatus.get(0).getCabinetNoTwo();
		}
		return "";
	}


	/**
	 * The result is always the fixed "结算方式" label. The loop over the settlement_type array does
	 * not change what is returned.
	 */
	public String getStatementTitle(){
		String statement = getStatementStatus();
		String[] settlementType = WzhUIUtil.getResources().getStringArray(R.array.settlement_type);
		for (String type:settlementType){
			if (statement.equals(type)){
				break;
			}
		}
		return "结算方式";
	}

	/**
	 * Computes goodsSum / goodsNum * total. With goodsSum "10", goodsNum "2" and total 150, the
	 * result is 750 formatted by get2Point. Non-numeric counts make parseFloat throw, and a
	 * goodsNum of "0" gives float division by zero (Infinity or NaN) instead of an exception.
	 */
	public String getOrderTotal(){
		float goodsNumF =Float.parseFloat(getGoodsNum());
		float goodsSumF =Float.parseFloat(getGoodsSum());
		return WzhToolUtil.get2Point(goodsSumF/goodsNumF*total);
	}


	/**
	 * Non-static inner class: each entry holds a reference to its enclosing OrderInfo, and
	 * serializing an entry also serializes that order. It exposes only getters, so nothing in this
	 * class writes its fields.
	 */
	public class LogisticsQueryItems  implements Serializable{

		private String id;


		private String updateDate;
		private String createDate;
		private String first;
		private String max;
		private String orderBy;
		private String updateDateStart;
		private String updateDateEnd;
		private String createDateStart;
		private String createDateEnd;

		/**
		 * 业务员
		 */
		private String userId;

		/**
		 * 订单id
		 */
		private String orderId;


		/**
		 * 装柜费
		 */
		private float transferFeeBuyer;


		/**
		 * 卸柜费
		 */
		private float transferFee;


		/**
		 * 港口费
		 */
		private float wharfBuyer;

		/**
		 * 费用
		 */
		private float total;



		/**
		 * 物流状态
		 */
		private int status;

		public String getId() {
			return id;
		}

		public String getUpdateDate() {
			return updateDate;
		}

		public String getCreateDate() {
			return createDate;
		}

		public String getFirst() {
			return first;
		}

		public String getMax() {
			return max;
		}

		public String getOrderBy() {
			return orderBy;
		}

		public String getUpdateDateStart() {
			return updateDateStart;
		}

		public String getUpdateDateEnd() {
			return updateDateEnd;
		}

		public String getCreateDateStart() {
			return createDateStart;
		}

		public String getCreateDateEnd() {
			return createDateEnd;
		}

		public String getUserId() {
			return userId;
		}

		public String getOrderId() {
			return orderId;
		}

		public float getTransferFeeBuyer() {
			return transferFeeBuyer;
		}

		public float getWharfBuyer() {
			return wharfBuyer;
		}

		public float getTransferFee() {
			return transferFee;
		}

		public float getTotal() {
			return total;
		}

		public String getTypes() {
			return types;
		}

		public String getRemarks() {
			return remarks;
		}

		/**
		 * The cabinet number getters normalize through changeStringNull, which
		 * OrderInfo.getCabinetNoOne/Two rely on for the first entry.
		 */
		public String getCabinetNoOne() {
			return WzhToolUtil.changeStringNull(cabinetNoOne);
		}

		public String getCabinetNoTwo() {
			return WzhToolUtil.changeStringNull(cabinetNoTwo);
		}

		/**
		 * 货物拍照
		 */

		private String imgs;

		/**
		 * 备注
		 */
		private String remarks;

		/**
		 * 箱号1
		 */
		private String cabinetNoOne;
		/**
		 * 箱号2
		 */
		private String cabinetNoTwo;


		/**
		 * 类型
		 */
		private String  types;


		public String getTitleOne() {
			return WzhToolUtil.changeStringNull(titleOne);
		}

		public String getTitleTwo() {
			return WzhToolUtil.changeStringNull(titleTwo);
		}

		/**
		 * 标题1
		 */
		private String titleOne;

		/**
		 * 标题2
		 */
		private String titleTwo;


		public String getImgs() {
			return WzhToolUtil.changeStringNull(imgs);
		}

		/**
		 * getTransportId compares this value against 5 to choose which entry's id to return.
		 */
		public int getStatus() {
			return status;
		}

	}


	/**
	 * Uses getStatus, so an empty status maps to the cancelled icon. A null userStatus, an unknown
	 * code, or code "4" for a user other than Driver leaves the result 0, meaning no resource was
	 * chosen.
	 */
	public int getOrderStatusBigImgRes(UserStatus userStatus){
		int bigIcon = 0;
		if(userStatus!=null){
			switch (getStatus()) {
				case "-1":
					bigIcon = R.mipmap.cancellation_of_order_t;
					break;
				case "0":
					bigIcon = R.mipmap.loading_and_unloading_t;
					break;
				case "1":
					bigIcon = R.mipmap.raise_the_cabinet_t;
					break;
				case "2":
					bigIcon = R.mipmap.in_transit_t;
					break;
				case "3":
					bigIcon = R.mipmap.has_been_to_the_factory_t;
					break;
				case "4":
					if(userStatus== UserStatus.Driver) {
						bigIcon = R.mipmap.in_transit_t;
					}else
					{
						bigIcon =0;
					}
					break;
				case "5":
					// At status "5", drivers see the completed image while every other role sees
					// the evaluation image.
					if(userStatus== UserStatus.Driver) {
						bigIcon = R.mipmap.has_been_completed_t;
					}else{
						bigIcon = R.mipmap.in_evaluation_t;
					}

					break;
				case "6":
					bigIcon = R.mipmap.has_been_completed_t;
					break;
				default:
					break;
			}
		}
		return bigIcon;
	}

	/**
	 * Maps a status string to a label: empty gives "未认证", "1" gives "个人认证", and any other
	 * non-empty value gives "企业认证".
	 */
	public String getUserAuthName(String userStatus){
		return TextUtils.isEmpty(userStatus)?"未认证":"1".equals(userStatus)?"个人认证":"企业认证";
	}

	/**
	 * "0" and empty priceType are rewritten to "1" and stored. So priceType "0" permanently
	 * becomes "1" and shows the getTypeName label. "2" and "3" give the fixed labels, and any
	 * other code gives "".
	 */
	public String getPriceTypeName(){
		String priceTypeName = "";
		if("0".equals(priceType)){
			priceType = "1";
		}
		if(TextUtils.isEmpty(priceType)){
			priceType = "1";
		}
		switch (priceType){
			case "1":
				priceTypeName = getTypeName();
				break;
			case "2":
				priceTypeName = "套箱价";
				break;
			case "3":
				priceTypeName = "拼箱价";
				break;
		}

		return priceTypeName;
	}


	/*//////////////////地图拓展用-经纬度/////////////////////*/

	/**
	 * 装卸方经纬度
	 */
	public LatLng getLoadingAddressLatLng() {
		return loadingAddressLatLng;
	}

	public void setLoadingAddressLatLng(LatLng loadingAddressLatLng) {
		this.loadingAddressLatLng = loadingAddressLatLng;
	}

	/**
	 * Unlike getStartTypeAddress, this goes through getLoadingType, so an empty loadingType counts
	 * as "1" and returns the loading-address point. "2" returns the port point, which may itself
	 * be null.
	 */
	public LatLng getStartLatLng(){

			if("1".equals(getLoadingType())){
				return getLoadingAddressLatLng();
			}else if("2".equals(getLoadingType())){
				return getPortLatLng();
			}else{
				return null;
			}
	}

	/**
	 * Mirror of getStartLatLng: "1" ends at the port and "2" ends at the loading address.
	 */
	public LatLng getEndLatLng(){
		if("1".equals(getLoadingType())){
			return getPortLatLng();
		}else if("2".equals(getLoadingType())){
			return getLoadingAddressLatLng();
		}else{
			return null;
		}
	}


	/**
	 * 获取最大调车次数
	 */
	public int getMaxTripNum(){
		// Integer division of goodsSum by goodsNum, with a minimum of 1. A sum of 7 and a count of
		// 2 gives 3. A sum of 1 and a count of 2 gives 0, which returns 1. A count of 0 or an
		// empty sum returns 1 directly, and decimal text such as "2.5" makes parseInt throw.
		int maxNum;
		int goodsNumI =Integer.parseInt(getGoodsNum());
		if(goodsNumI==0||TextUtils.isEmpty(getGoodsSum())){
			return  1;
		}
		int goodsSumI =Integer.parseInt(getGoodsSum());
		 maxNum =goodsSumI/goodsNumI;
		if(maxNum==0){
			return  1;
		}
		return maxNum;
	}

	/**
	 * 另一个用户Id
	 */
	public String getOtherUserId(){
		// Prefers toUserId when it is non-empty and falls back to the creator's userId.
		if(!TextUtils.isEmpty(toUserId)){
			return toUserId;
		}else{
			return getUserId();
		}
	}

	public boolean isAlreadyReport() {
		return alreadyReport;
	}

	public void setAlreadyReport(boolean alreadyReport) {
		this.alreadyReport = alreadyReport;
	}

	/*///////////////////国际贸易类型名称//////////////////////*/
	public String getTradeTypeName(){

		// Converts tradeType to a 1-based index, so "2" reads element 1 of trade_type. Non-numeric
		// text throws NumberFormatException, and values outside 1 to the array length throw
		// ArrayIndexOutOfBoundsException.
		if(TextUtils.isEmpty(getTradeType())){
			return "";
		}
		/**
		 * 国际贸易类型
		 */
		final String[]TradTypes = WzhUIUtil.getResources().getStringArray(R.array.trade_type);
		int position = Integer.parseInt(getTradeType());
		return TradTypes[position-1];
	}

	/**
	 * True only when tradeType is exactly "1". getTransferFeeBuyer checks this flag before
	 * reporting the fee.
	 */
	public boolean isForeignTrade() {
		return !TextUtils.isEmpty(tradeType) && "1".equals(getTradeType());
	}

}
