// Replacement of the app's backend server: the in-memory records (loaded from seed.json, changed by the API).
package com.dorromex.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Model {
  private Model() {}

  public static class Seed {
    public String servicePhone, aboutUs;
    public int defaultArea;
    public List<Text> texts = new ArrayList<>();
    public List<Province> provinces = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<CouponTpl> coupons = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Worker> workers = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Msg> messages = new ArrayList<>();
    public List<Chat> chats = new ArrayList<>();
  }

  public static class Text { public int id; public String title, content; }
  public static class Province { public int id; public String name; public List<City> cities = new ArrayList<>(); }
  public static class City { public int id; public String name, initial; public List<Area> areas = new ArrayList<>(); }
  public static class Area { public int id; public String name; public double lat, lng; }
  public static class Banner { public int id, imgOrder; }

  public static class Category {
    public int id;
    public String skillName;
    public List<Skill> children = new ArrayList<>();
  }

  /** A bookable service (a child of a category). unitName "" means a fixed price per order. */
  public static class Skill {
    public int id;
    public String skillName, skillUnit, unitName, costExplain;
    public int isAddress;
    public double baseFee;
    /** area id -> price, overriding baseFee in that area. */
    public Map<String, Double> areaFees = new LinkedHashMap<>();
  }

  public static class CouponTpl {
    public int id, amount, minFee, stock;
    public String name, note, beginTimes, endTimes;
  }

  /** A coupon owned by a customer: status 0 unused, 1 used. */
  public static class UserCoupon { public int id, couponId, userId, status; public String orderNum; }

  public static class User {
    public int id;
    public String mobile = "", nickName = "", avatar = "", pwHash, inviteCode, invitedBy, wxOpenid, dyOpenid;
    public String password; // seed only: hashed into pwHash on load, then cleared
  }

  public static class Worker { public int id; public String nickname, phone, avatar; }

  public static class Address {
    public int id, userId, province, city, area, type;
    public String locationAddress = "", detailAddress = "", contactName = "", contactPhone = "";
    public Double latitude, longitude;
  }

  public static class ExtraFee {
    public String extraNum, extraTitle, img, createTime;
    public double extraMoney;
    public int payType;
    /** Offline (3) fees are recorded at once; online ones wait for a payment provider that never answers here. */
    public boolean paid;
  }

  public static class Comment { public int score; public String content = ""; public List<String> imgs = new ArrayList<>(); public String time; }

  public static class Order {
    public String orderNum, createTime, serBeginTime, serEndTime, payTime = "", payType = "";
    public int userId, workerId, skillId, area, addressId, isAddress, status;
    public Integer couponId;
    public String skillName, parentName, unitName, skillUnit, skillAmount = "";
    public String contactName = "", contactPhone = "", customerPhone = "", serviceAddress = "", destAddress = "";
    public String extraDescribe = "", remarks = "", serviceNote = "";
    public double baseFee, orderMoney, couponMoney, feeTotal;
    public int customerCommentStatus, customerComplainStatus, workerCommentStatus, workerComplainStatus;
    public Comment customerComment, workerComment;
    public String complainReason, complainImg;
    public List<ExtraFee> extraFees = new ArrayList<>();
  }

  /** Notice shown in the message centre: messageType 1 system notice (userId 0 = everyone), 2 order message. */
  public static class Msg { public int id, userId, messageType; public String title, content, createTime; }

  /** Chat line of an order; type 1 sent by the customer, 2 by the worker; msgType 1 text, 2 image URL. */
  public static class Chat {
    public int id, userId, workerId, type, msgType;
    public String orderNum, content, userName, userAvatar, workerName, workerAvatar;
    public long createTime;
  }

  /** A payment order handed to the (absent) payment provider. */
  public static class PayRequest { public String orderNum, extraNum, outTradeNo; public int payType; public double amount; public long time; }
}
