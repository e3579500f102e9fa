/*
 * Holds one cart or order entry and lets it travel between Android components, either as a Parcel
 * or through Java serialization. writeToParcel and the Parcel constructor must handle the same 23
 * fields in the same order, and CREATOR rebuilds instances through that constructor. The two value
 * constructors fill only the cart fields. The order, store and record fields are set only through
 * setters or when read back from a Parcel.
 */
package com.evvitix.soeasyessencedynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserShopCar implements Parcelable,Serializable{
	
	/**
	 * Java serialization checks this value when reading objects back, so changing it makes
	 * previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4194503420110025335L;
	private int id;
	private long aid;  //犀牛id
    private long StarID; //店铺ID
    private int shop_number;  //商铺数量
    private double total_price; //商铺总价
    private String shop_name;   //商铺名称
    private String url_img;      //商铺图片
    private String leave_message;  //  用户留言
    private double price;      //   单价
    private String starName;    //犀牛名称
    /**
     * Not written to the Parcel as a boolean; writeToParcel encodes it as the int 1 or 0.
     */
    private boolean isSelect;    //是否被选择    
    private String time;
     private int order_status;
     
     /**
      * The value constructors leave these store and record fields at 0 or null, so they have to be
      * filled through setters.
      */
     private int recId;
     private String addTime;
     private int uId;
     private int storeId;
 	private String storeName;
 	private String storeLogo;
     
     
     /**
      * add_time is a separate field from addTime, and both are written to the Parcel
      * independently.
      */
     private long order_id;
     private long order_sn;
     private double order_amount;
     private String add_time;
     
     
    
	
	public long getOrder_id() {
		return order_id;
	}
	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}
	public long getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(long order_sn) {
		this.order_sn = order_sn;
	}
	public double getOrder_amount() {
		return order_amount;
	}
	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}
	
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public int getOrder_status() {
		return order_status;
	}
	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}
	/**
	 * Returns 0 because writeToParcel writes no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Every field is written in a fixed order that the Parcel constructor reads back positionally.
	 * A new field has to go into both methods at the same position, or every later read gets the
	 * wrong value or type.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
	    dest.writeLong(aid); 
	    dest.writeLong(StarID); 
	    dest.writeInt(shop_number); 
	    dest.writeDouble(total_price); 
	    dest.writeString(shop_name);
	    dest.writeString(url_img);
	    dest.writeString(leave_message);
	    dest.writeDouble(price);
	    dest.writeString(starName);
	    dest.writeString(time);
	    dest.writeInt(recId);
	    dest.writeString(addTime);
	    dest.writeInt(uId);
	    dest.writeInt(storeId);
	    dest.writeString(storeName);
	    dest.writeString(storeLogo);
	    dest.writeInt(order_status);
	    // Matched by the readInt() == 1 check in the Parcel constructor, so any other stored int
	    // comes back as false.
	    dest.writeInt(isSelect ? 1 : 0);
	    dest.writeLong(order_id);
	    dest.writeLong(order_sn);
	    dest.writeDouble(order_amount);
	    dest.writeString(add_time);
	}
	/**
	 * Android looks up this static field by name to rebuild instances. createFromParcel delegates
	 * to the Parcel constructor, and newArray returns an array whose slots are all null.
	 */
	public static final Parcelable.Creator<UserShopCar> CREATOR = new Creator<UserShopCar>() { 
        @Override 
        public UserShopCar createFromParcel(Parcel source) { 
        	
            return new UserShopCar(source);
        } 

        @Override 
        public UserShopCar[] newArray(int size) { 
            return new UserShopCar[size]; 
        } 
    };
	/**
	 * Reads the values through setters, in exactly the order writeToParcel wrote them.
	 */
	public UserShopCar(Parcel source){
		this.setId(source.readInt());
		this.setAid(source.readLong());
		this.setStarID(source.readLong());
		this.setShop_number(source.readInt());
		this.setTotal_price(source.readDouble());
		this.setShop_name(source.readString());
		this.setUrl_img(source.readString());
		this.setLeave_message(source.readString());
		this.setPrice(source.readDouble());
		this.setStarName(source.readString());
		this.setTime(source.readString());
		this.setRecId(source.readInt());
		this.setAddTime(source.readString());
		this.setuId(source.readInt());
		this.setStoreId(source.readInt());
		this.setStoreName(source.readString());
		this.setStoreLogo(source.readString());
		this.setOrder_status(source.readInt());
		// Only 1 becomes true. For example, a stored 0 or 2 gives isSelect false.
		this.setSelect(source.readInt() == 1);
		this.setOrder_id(source.readLong());
		this.setOrder_sn(source.readLong());
		this.setOrder_amount(source.readDouble());
		this.setAdd_time(source.readString());
	}
	
	/**
	 * Leaves every field at its default of 0, false or null, so callers fill it through setters.
	 */
	public UserShopCar(){
		
	}
	/**
	 * total_price is stored as given and is not derived. For example, price 2.5 with shop_number 4
	 * does not yield 10 unless the caller passes 10.
	 */
	public UserShopCar(long aid, long starID, int shop_number,
			double total_price, String shop_name, String url_img,
			String leave_message,double price,String starName,boolean isSelect) {
		super();
		this.aid = aid;
		StarID = starID;
		this.shop_number = shop_number;
		this.total_price = total_price;
		this.shop_name = shop_name;
		this.url_img = url_img;
		this.leave_message = leave_message;
		this.price = price;
		this.starName = starName;
		this.isSelect = isSelect;
		
	}
	
	/**
	 * Same as the constructor above, and it also records order_status.
	 */
	public UserShopCar(long aid, long starID, int shop_number,
			double total_price, String shop_name, String url_img,
			String leave_message,double price,String starName,boolean isSelect,int order_status) {
		super();
		this.aid = aid;
		StarID = starID;
		this.shop_number = shop_number;
		this.total_price = total_price;
		this.shop_name = shop_name;
		this.url_img = url_img;
		this.leave_message = leave_message;
		this.price = price;
		this.starName = starName;
		this.isSelect = isSelect;
		this.order_status = order_status;
		
	}
	
	/**
	 * Prints every field, and null strings appear as the text "null".
	 */
	@Override
	public String toString() {
		return "UserShopCar [id=" + id + ", aid=" + aid + ", StarID=" + StarID
				+ ", shop_number=" + shop_number + ", total_price="
				+ total_price + ", shop_name=" + shop_name + ", url_img="
				+ url_img + ", leave_message=" + leave_message + ", price="
				+ price + ", starName=" + starName + ", isSelect=" + isSelect
				+ ", time=" + time + ", order_status=" + order_status
				+ ", recId=" + recId + ", addTime=" + addTime + ", uId=" + uId
				+ ", storeId=" + storeId + ", storeName=" + storeName
				+ ", storeLogo=" + storeLogo + ", order_id=" + order_id
				+ ", order_sn=" + order_sn + ", order_amount=" + order_amount
				+ ", add_time=" + add_time + "]";
	}
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public int getuId() {
		return uId;
	}
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getStoreLogo() {
		return storeLogo;
	}
	public void setStoreLogo(String storeLogo) {
		this.storeLogo = storeLogo;
	}
	public void setuId(int uId) {
		this.uId = uId;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public int getRecId() {
		return recId;
	}
	public void setRecId(int recId) {
		this.recId = recId;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getStarName() {
		return starName;
	}
	public void setStarName(String starName) {
		this.starName = starName;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public long getAid() {
		return aid;
	}
	public void setAid(long aid) {
		this.aid = aid;
	}
	public long getStarID() {
		return StarID;
	}
	/**
	 * Assigns without this. because the parameter name differs from the field StarID only in case.
	 */
	public void setStarID(long starID) {
		StarID = starID;
	}
	public int getShop_number() {
		return shop_number;
	}
	public void setShop_number(int shop_number) {
		this.shop_number = shop_number;
	}
	public double getTotal_price() {
		return total_price;
	}
	public void setTotal_price(double total_price) {
		this.total_price = total_price;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getUrl_img() {
		return url_img;
	}
	public void setUrl_img(String url_img) {
		this.url_img = url_img;
	}
	public String getLeave_message() {
		return leave_message;
	}
	public void setLeave_message(String leave_message) {
		this.leave_message = leave_message;
	}

	
	
}
