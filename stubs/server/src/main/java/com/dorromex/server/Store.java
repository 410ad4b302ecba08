// Replacement of the app's backend server: the business state and the 41 API actions under /stage-api/api/.
package com.dorromex.server;

import com.dorromex.server.Model.*;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.dorromex.server.Util.*;

public class Store {
  /** A business error: becomes {"code":code,"info":message}. */
  public static class ApiError extends RuntimeException {
    public final int code;
    public ApiError(int code, String msg) { super(msg); this.code = code; }
  }

  /** Where the server pushes WebSocket frames; key "1:userId" (customer) or "2:workerId" (worker). */
  interface Push { void send(String key, String json); }

  /** One API call: its form fields and the info text to answer with. */
  static class Req {
    final Map<String, String> p;
    String info = "操作成功";
    Req(Map<String, String> p) { this.p = p; }
    String s(String k) { String v = p.get(k); return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim(); }
    String need(String k, String msg) { String v = s(k); if (v == null) throw err(msg); return v; }
    Integer io(String k) {
      String v = s(k);
      try { return v == null ? null : (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw err("参数" + k + "格式不正确"); }
    }
    int i(String k, int def) { Integer v = io(k); return v == null ? def : v; }
    double d(String k, String msg) {
      try { return Double.parseDouble(need(k, msg)); } catch (NumberFormatException e) { throw err(msg); }
    }
  }

  static ApiError err(String msg) { return new ApiError(500, msg); }

  static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("forecustomer/customerLogin", "forecustomer/registerCustomer",
      "personalCenter/sendMessage", "forecustomer/forgetPassword", "forecustomer/wxCodeCustomer", "forecustomer/dyCodeCustomer",
      "auxiliary/getAllSkill", "picture/getPictureList", "auxiliary/getSkillDetail", "auxiliary/location", "PublicApi/city",
      "context/getTextDetail", "auxiliary/getProvince", "auxiliary/getCity", "auxiliary/getCountry", "context/getServicePhone",
      "about/getAboutUs"));
  static final List<String> SMS_PURPOSES = Arrays.asList("cust_register", "cust_forget", "cust_bind");
  static final Gson GSON = new Gson();

  final Seed d;
  final String base;
  Push push = (k, j) -> { };
  final Map<String, Integer> tokens = new HashMap<>();
  final Map<String, String[]> sms = new HashMap<>();   // mobile|purpose -> {code, time ms}
  final Map<String, String> lastSms = new HashMap<>(); // mobile -> last code sent
  final List<Chat> inbox = new ArrayList<>();
  final List<PayRequest> payRequests = new ArrayList<>();
  final Map<Integer, Area> areas = new LinkedHashMap<>();
  final Map<Integer, City> cityOfArea = new HashMap<>(), cities = new LinkedHashMap<>();
  final Map<Integer, Province> provOfCity = new HashMap<>();
  final Map<Integer, Skill> skills = new LinkedHashMap<>();
  final Map<Integer, Category> catOfSkill = new HashMap<>();
  int seq;
  private final SecureRandom rnd = new SecureRandom();

  Store(Reader seed, String base) {
    this.base = base;
    d = GSON.fromJson(seed, Seed.class);
    for (User u : d.users) if (u.password != null) { u.pwHash = sha256(u.password); u.password = null; }
    for (Province p : d.provinces) for (City c : p.cities) {
      cities.put(c.id, c);
      provOfCity.put(c.id, p);
      for (Area a : c.areas) { areas.put(a.id, a); cityOfArea.put(a.id, c); }
    }
    for (Category c : d.categories) for (Skill s : c.children) { skills.put(s.id, s); catOfSkill.put(s.id, c); }
    for (Order o : d.orders) fillSeedOrder(o);
    for (Chat c : d.chats) {
      Order o = order(c.orderNum);
      User u = userById(o.userId);
      Worker w = worker(o.workerId);
      c.userId = u.id; c.userName = u.nickName; c.userAvatar = u.avatar;
      c.workerId = w.id; c.workerName = w.nickname; c.workerAvatar = w.avatar;
      seq = Math.max(seq, c.id);
    }
    for (Msg m : d.messages) seq = Math.max(seq, m.id);
    seq = Math.max(seq, 1000);
  }

  /** Seed orders name only the skill, area, address, quantity and coupon; the rest is derived as for a new order. */
  private void fillSeedOrder(Order o) {
    Skill s = skill(o.skillId);
    Area a = area(o.area);
    o.area = a.id;
    o.skillName = s.skillName; o.parentName = catOfSkill.get(s.id).skillName;
    o.unitName = nz(s.unitName); o.skillUnit = nz(s.skillUnit); o.isAddress = s.isAddress;
    o.baseFee = money(fee(s, a));
    Address ad = d.addresses.stream().filter(x -> x.id == o.addressId).findFirst().orElseThrow(IllegalStateException::new);
    o.contactName = ad.contactName; o.contactPhone = ad.contactPhone; o.serviceAddress = ad.locationAddress + ad.detailAddress;
    o.customerPhone = userById(o.userId).mobile;
    double qty = o.unitName.isEmpty() ? 1 : o.unitName.equals("小时")
        ? hours(time(o.serBeginTime, ""), time(o.serEndTime, "")) : Double.parseDouble(o.skillAmount);
    o.orderMoney = money(o.baseFee * qty);
    o.feeTotal = money(o.orderMoney - o.couponMoney);
  }

  static double hours(Date b, Date e) { return Math.ceil((e.getTime() - b.getTime()) / 1800000.0) / 2; }

  static Store fromResource(String base) {
    return new Store(new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), base);
  }

  int nextId() { return ++seq; }

  String img(String s) { return s == null || s.isEmpty() ? "" : s.startsWith("http") ? s : base + s; }

  // --- dispatch

  synchronized Object handle(String action, Req r) {
    User u = PUBLIC.contains(action) ? null : auth(r);
    switch (action) {
      case "forecustomer/customerLogin": return login(r);
      case "forecustomer/registerCustomer": return register(r);
      case "personalCenter/sendMessage": return sendSms(r);
      case "forecustomer/forgetPassword": return forget(r);
      case "forecustomer/wxCodeCustomer": return oauth(r, "wx");
      case "forecustomer/dyCodeCustomer": return oauth(r, "dy");
      case "personalCenter/bindNewMobileCustomer": return bindMobile(u, r);
      case "personalCenter/updateCustomerPwd": return changePwd(u, r);
      case "personalCenter/getCustomerData": return userBean(u, r.s("token"));
      case "personalCenter/updateCustomerNickName": return updateProfile(u, r);
      case "auxiliary/getAllSkill": return categories();
      case "picture/getPictureList": return banners();
      case "auxiliary/getSkillDetail": return skillDetail(skill(r.io("skillId")), area(r.io("area")));
      case "auxiliary/location": return location(r);
      case "PublicApi/city": return cityList(r);
      case "context/getTextDetail": return text(r);
      case "auxiliary/getProvince": return d.provinces.stream().map(p -> m("id", p.id, "name", p.name)).collect(Collectors.toList());
      case "auxiliary/getCity": return subCities(r);
      case "auxiliary/getCountry": return subAreas(r);
      case "context/getServicePhone": return m("phone", d.servicePhone);
      case "about/getAboutUs": return m("imageLogo", img("img/logo.png"), "content", d.aboutUs, "title", "关于我们");
      case "addressInfo/getAddressList": return page(r, addressesOf(u.id), this::addressBean);
      case "addressInfo/delAddressInfo": return delAddress(u, r);
      case "addressInfo/insertAddressInfo": return saveAddress(u, r);
      case "addressInfo/getAddressMapInfo": return addressAt(u, r);
      case "order/confirmOrderInit": return createOrder(u, r);
      case "order/calOrderTotalFee": return money2(quote(u, r).total);
      case "order/getOrderMasterDetailFee": return feeDetail(u, r);
      case "order/getOrderMasterList": return orderList(u, r);
      case "order/getOrderMasterDetail": return orderDetail(myOrder(u, r));
      case "order/cancelOrderInfo": return cancel(u, r);
      case "order/orderComplete": return complete(u, r);
      case "order/createExtraFeeOrder": return extraFee(u, r);
      case "order/getConfirmPay": return confirmPay(u, r);
      case "orderComment/prepComment": return prepComment(u, r);
      case "orderComment/pubComment": return comment(u, r);
      case "orderComplain/pubComplain": return complain(u, r);
      case "coupon/getCouponList": return couponList(u, r);
      case "coupon/getCustomerCouponInfo": return claimCoupon(u, r);
      case "appMessage/getMessageList": return messageList(u, r);
      case "chat/workerChat": return chatHistory(u, r);
      default: throw new ApiError(404, "接口不存在：" + action);
    }
  }

  User auth(Req r) {
    String t = r.s("token");
    Integer id = t == null ? null : tokens.get(t);
    User u = id == null ? null : userById(id);
    if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
    return u;
  }

  // --- accounts

  public synchronized User userById(int id) { return d.users.stream().filter(u -> u.id == id).findFirst().orElse(null); }

  public synchronized User userByMobile(String mobile) {
    return mobile == null || mobile.isEmpty() ? null : d.users.stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
  }

  synchronized String issueToken(User u) {
    String t = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
    tokens.put(t, u.id);
    return t;
  }

  Map<String, Object> userBean(User u, String token) {
    return m("id", u.id, "nickName", nz(u.nickName), "mobile", nz(u.mobile), "payPwd", "", "avatar", img(u.avatar),
        "userName", u.mobile.isEmpty() ? nz(u.nickName) : u.mobile, "appStatus", "1", "token", nz(token), "status", "0",
        "inviteCode", nz(u.inviteCode));
  }

  static String mobile(Req r) {
    String m = r.need("mobile", "请输入手机号");
    if (!m.matches("1\\d{10}")) throw err("手机号格式不正确");
    return m;
  }

  static void checkPassword(String pw, String confirm) {
    if (pw.length() < 6 || pw.length() > 20) throw err("密码长度应为6-20位");
    if (!pw.equals(confirm)) throw err("两次输入的密码不一致");
  }

  Object login(Req r) {
    String mobile = r.need("mobile", "请输入手机号"), pw = r.need("password", "请输入密码");
    User u = userByMobile(mobile);
    if (u == null) throw err("该手机号未注册");
    if (u.pwHash == null) throw err("该账号未设置密码，请通过忘记密码设置");
    if (!u.pwHash.equals(sha256(pw))) throw err("密码错误");
    r.info = "登录成功";
    return userBean(u, issueToken(u));
  }

  Object sendSms(Req r) {
    String purpose = r.s("msgCode");
    String mobile = r.s("mobile");
    if (mobile == null || !mobile.matches("1\\d{10}")) return m("code", 500, "msg", "手机号格式不正确");
    if (!SMS_PURPOSES.contains(purpose)) return m("code", 500, "msg", "短信类型不正确");
    User owner = userByMobile(mobile);
    if (purpose.equals("cust_register") && owner != null) return m("code", 500, "msg", "该手机号已注册");
    if (purpose.equals("cust_forget") && owner == null) return m("code", 500, "msg", "该手机号未注册");
    if (purpose.equals("cust_bind") && owner != null) return m("code", 500, "msg", "该手机号已被其他账号绑定");
    String code = String.format("%06d", rnd.nextInt(1000000));
    sms.put(mobile + "|" + purpose, new String[]{code, String.valueOf(System.currentTimeMillis())});
    lastSms.put(mobile, code);
    System.out.println("SMS to " + mobile + ": " + code);
    return m("code", 200, "msg", "验证码已发送");
  }

  void useSms(String mobile, String purpose, Req r) {
    String code = r.need("code", "请输入验证码");
    String[] s = sms.get(mobile + "|" + purpose);
    if (s == null) throw err("请先获取验证码");
    if (System.currentTimeMillis() - Long.parseLong(s[1]) > 10 * 60_000) throw err("验证码已过期，请重新获取");
    if (!s[0].equals(code)) throw err("验证码错误");
    sms.remove(mobile + "|" + purpose);
  }

  Object register(Req r) {
    String mobile = mobile(r);
    String pw = r.need("password", "请输入密码");
    checkPassword(pw, nz(r.s("confirmPassword")));
    if (userByMobile(mobile) != null) throw err("该手机号已注册");
    String invite = r.s("inventCode");
    User inviter = invite == null ? null : d.users.stream().filter(x -> invite.equalsIgnoreCase(nz(x.inviteCode))).findFirst().orElse(null);
    if (invite != null && inviter == null) throw err("邀请码不存在");
    useSms(mobile, "cust_register", r);
    User u = newUser("用户" + mobile.substring(7));
    u.mobile = mobile;
    u.pwHash = sha256(pw);
    u.invitedBy = inviter == null ? null : inviter.inviteCode;
    r.info = "注册成功";
    return m("id", u.id);
  }

  User newUser(String nick) {
    User u = new User();
    u.id = d.users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
    u.nickName = nick;
    u.avatar = "img/avatar_" + u.id + ".png";
    u.inviteCode = Integer.toString(100000 + u.id * 7919 % 900000, 36).toUpperCase();
    d.users.add(u);
    return u;
  }

  Object forget(Req r) {
    String mobile = mobile(r);
    User u = userByMobile(mobile);
    if (u == null) throw err("该手机号未注册");
    String pw = r.need("newPassword", "请输入新密码");
    checkPassword(pw, nz(r.s("confirmPassword")));
    useSms(mobile, "cust_forget", r);
    u.pwHash = sha256(pw);
    r.info = "密码重置成功，请使用新密码登录";
    return null;
  }

  Object oauth(Req r, String kind) {
    // The code is "<account>.<nonce>" (stubs/services): the openid names the account, not the sign-in.
    String account = r.need("code", "授权失败，请重试").replaceFirst("\\.[^.]*$", "");
    // Unlike WeChat and Douyin sign-in, where the app's code is exchanged with the provider's
    // server for an openid, no provider is contacted here. The openid is derived locally from a
    // SHA-256 of the kind plus the code's account part, so the same account always maps to the
    // same openid and user. Any code with a non-empty account part is accepted.
    String openid = kind + "_" + sha256(kind + account).substring(0, 24);
    User u = d.users.stream().filter(x -> openid.equals(kind.equals("wx") ? x.wxOpenid : x.dyOpenid)).findFirst().orElse(null);
    if (u == null) {
      u = newUser((kind.equals("wx") ? "微信用户" : "抖音用户") + openid.substring(3, 7));
      if (kind.equals("wx")) u.wxOpenid = openid; else u.dyOpenid = openid;
    }
    r.info = "登录成功";
    return userBean(u, issueToken(u));
  }

  Object bindMobile(User u, Req r) {
    String mobile = mobile(r);
    if (mobile.equals(u.mobile)) throw err("新手机号不能与当前手机号相同");
    if (userByMobile(mobile) != null) throw err("该手机号已被其他账号绑定");
    useSms(mobile, "cust_bind", r);
    u.mobile = mobile;
    r.info = "手机号绑定成功";
    return null;
  }

  Object changePwd(User u, Req r) {
    String old = r.need("oldPwd", "请输入原密码"), pw = r.need("newPwd", "请输入新密码");
    if (u.pwHash == null || !u.pwHash.equals(sha256(old))) throw err("原密码错误");
    checkPassword(pw, nz(r.s("confirmPwd")));
    if (pw.equals(old)) throw err("新密码不能与原密码相同");
    u.pwHash = sha256(pw);
    r.info = "密码修改成功，请重新登录";
    return null;
  }

  Object updateProfile(User u, Req r) {
    String nick = r.s("nickName"), avatar = r.s("avatar");
    if (nick == null && avatar == null) throw err("请输入昵称");
    if (nick != null && nick.length() > 20) throw err("昵称不能超过20个字");
    if (nick != null) u.nickName = nick;
    if (avatar != null) u.avatar = avatar;
    r.info = "修改成功";
    return userBean(u, r.s("token"));
  }

  // --- catalogue and places

  Object categories() {
    List<Object> out = new ArrayList<>();
    for (Category c : d.categories) {
      List<Object> kids = new ArrayList<>();
      for (Skill s : c.children)
        kids.add(m("id", s.id, "parentId", c.id, "skillName", s.skillName, "skillImg", img("img/skill_" + s.id + ".png"),
            "skillImgDefault", img("img/skill_" + s.id + ".png"), "isCert", "0"));
      out.add(m("id", c.id, "skillName", c.skillName, "skillImg", img("img/cat_" + c.id + "_on.png"),
          "skillImgDefault", img("img/cat_" + c.id + ".png"), "isCert", "0", "childMap", kids));
    }
    return out;
  }

  Object banners() {
    return d.banners.stream().sorted(Comparator.comparingInt(b -> b.imgOrder)).map(b -> {
      String url = img("img/banner_" + b.id + ".png");
      return m("id", b.id, "img", url, "image", url, "imgOrder", b.imgOrder, "imgStatus", 1);
    }).collect(Collectors.toList());
  }

  Skill skill(Integer id) {
    Skill s = id == null ? null : skills.get(id);
    if (s == null) throw err("服务项目不存在");
    return s;
  }

  /** The area with that id, or the default area when it is missing or unknown (the app sends 0 before its first location fix). */
  Area area(Integer id) {
    Area a = id == null ? null : areas.get(id);
    return a != null ? a : areas.get(d.defaultArea);
  }

  double fee(Skill s, Area a) {
    Double f = s.areaFees.get(String.valueOf(a.id));
    return f != null ? f : s.baseFee;
  }

  Map<String, Object> skillDetail(Skill s, Area a) {
    Category c = catOfSkill.get(s.id);
    City city = cityOfArea.get(a.id);
    Province p = provOfCity.get(city.id);
    return m("id", s.id * 1000000 + a.id % 1000000, "skillId", s.id, "skillName", s.skillName, "skillParentId", c.id,
        "skillParentName", c.skillName, "baseFee", money(fee(s, a)), "skillUnit", nz(s.skillUnit), "unitName", nz(s.unitName),
        "province", p.id, "provinceName", p.name, "city", city.id, "cityName", city.name, "area", a.id, "areaName", a.name,
        "costExplain", nz(s.costExplain), "skillImg", img("img/skill_" + s.id + ".png"), "isAddress", s.isAddress);
  }

  Area nearest(double lat, double lng) {
    return areas.values().stream().min(Comparator.comparingDouble(a -> km(lat, lng, a.lat, a.lng))).orElseThrow(IllegalStateException::new);
  }

  Object location(Req r) {
    Area a = nearest(r.d("lat", "定位信息不正确"), r.d("lng", "定位信息不正确"));
    City c = cityOfArea.get(a.id);
    Province p = provOfCity.get(c.id);
    return m("areaId", a.id, "areaName", a.name, "cityId", c.id, "cityName", c.name, "provinceId", p.id, "provinceName", p.name);
  }

  Object cityList(Req r) {
    String kw = r.s("keyword");
    List<Object> out = new ArrayList<>();
    for (City c : cities.values()) {
      if (kw != null && !c.name.contains(kw)) continue;
      Province p = provOfCity.get(c.id);
      List<Object> as = c.areas.stream().map(a -> m("id", a.id, "name", a.name, "lat", a.lat, "lng", a.lng)).collect(Collectors.toList());
      out.add(m("id", c.id, "name", c.name, "initial", nz(c.initial), "provinceId", p.id, "provinceName", p.name,
          "areaId", c.areas.get(0).id, "areaName", c.areas.get(0).name, "areas", as));
    }
    return out;
  }

  Object text(Req r) {
    Integer id = r.io("id") != null ? r.io("id") : r.io("type");
    for (Text t : d.texts) if (id != null && t.id == id) return m("id", t.id, "title", t.title, "content", t.content);
    throw err("文本内容不存在");
  }

  Object subCities(Req r) {
    Integer id = r.io("id");
    for (Province p : d.provinces)
      if (id != null && p.id == id) return p.cities.stream().map(c -> m("id", c.id, "name", c.name)).collect(Collectors.toList());
    throw err("省份不存在");
  }

  Object subAreas(Req r) {
    City c = cities.get(r.io("id") == null ? -1 : r.io("id"));
    if (c == null) throw err("城市不存在");
    return c.areas.stream().map(a -> m("id", a.id, "name", a.name)).collect(Collectors.toList());
  }

  // --- addresses

  <T> Map<String, Object> page(Req r, List<T> all, java.util.function.Function<T, Object> f) {
    int n = Math.max(1, r.i("pageNum", 1)), size = Math.min(100, Math.max(1, r.i("pageSize", 10)));
    List<Object> list = all.stream().skip((long) (n - 1) * size).limit(size).map(f).collect(Collectors.toList());
    return m("total", all.size(), "pageNum", n, "pageSize", size, "list", list);
  }

  public synchronized List<Address> addressesOf(int userId) {
    return d.addresses.stream().filter(a -> a.userId == userId).sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
  }

  Object addressBean(Address a) {
    Map<String, Object> o = m("id", a.id, "type", String.valueOf(a.type), "locationAddress", a.locationAddress, "detailAddress", a.detailAddress,
        "contactName", a.contactName, "contactPhone", a.contactPhone, "province", a.province, "city", a.city, "area", a.area);
    if (a.latitude != null) { o.put("latitude", String.valueOf(a.latitude)); o.put("longitude", String.valueOf(a.longitude)); }
    return o;
  }

  Address myAddress(User u, Integer id) {
    return d.addresses.stream().filter(a -> id != null && a.id == id && a.userId == u.id).findFirst().orElseThrow(() -> err("地址不存在"));
  }

  Object delAddress(User u, Req r) {
    d.addresses.remove(myAddress(u, r.io("id")));
    r.info = "删除成功";
    return null;
  }

  Object saveAddress(User u, Req r) {
    Integer id = r.io("id");
    Address a = id == null ? new Address() : myAddress(u, id);
    String name = r.need("contactName", "请输入联系人"), phone = r.need("contactPhone", "请输入联系电话");
    if (!phone.matches("[0-9+\\- ]{5,20}")) throw err("联系电话格式不正确");
    String loc = r.need("locationAddress", "请选择所在地区");
    int type = r.i("type", r.s("latitude") != null ? 2 : 1);
    if (type == 2) {
      double lat = r.d("latitude", "请在地图上选择地址"), lng = r.d("longitude", "请在地图上选择地址");
      Area near = nearest(lat, lng);
      a.latitude = lat; a.longitude = lng;
      a.area = near.id; a.city = cityOfArea.get(near.id).id; a.province = provOfCity.get(a.city).id;
    } else {
      Integer p = r.io("province"), c = r.io("city"), ar = r.io("area");
      if (p == null || c == null || ar == null || !areas.containsKey(ar) || cityOfArea.get(ar).id != c || provOfCity.get(c).id != p)
        throw err("请选择正确的所在地区");
      a.province = p; a.city = c; a.area = ar; a.latitude = null; a.longitude = null;
    }
    a.type = type;
    a.contactName = name; a.contactPhone = phone; a.locationAddress = loc; a.detailAddress = nz(r.s("detailAddress"));
    if (id == null) { a.id = nextId(); a.userId = u.id; d.addresses.add(a); }
    r.info = id == null ? "地址添加成功" : "地址修改成功";
    return addressBean(a);
  }

  /** The user's saved map address within 50 m of the point, or null. */
  Object addressAt(User u, Req r) {
    double lat = r.d("latitude", "定位信息不正确"), lng = r.d("longitude", "定位信息不正确");
    return addressesOf(u.id).stream().filter(a -> a.latitude != null && km(lat, lng, a.latitude, a.longitude) < 0.05)
        .min(Comparator.comparingDouble(a -> km(lat, lng, a.latitude, a.longitude))).map(this::addressBean).orElse(null);
  }

  // --- pricing and orders

  static class Quote { Skill skill; Area area; double base, qty, orderMoney, coupon, total; String tip; UserCoupon uc; }

  static Date time(String s, String what) {
    try {
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      f.setLenient(false);
      return f.parse(s);
    } catch (Exception e) { throw err("请选择" + what); }
  }

  Quote quote(User u, Req r) {
    Quote q = new Quote();
    q.skill = skill(r.io("skillId"));
    q.area = area(r.io("area"));
    q.base = money(fee(q.skill, q.area));
    Date b = time(r.s("serBeginTime"), "用工开始时间"), e = time(r.s("serEndTime"), "用工结束时间");
    if (!e.after(b)) throw err("用工结束时间须晚于开始时间");
    String unit = nz(q.skill.unitName);
    String price = "¥" + money2(q.base) + (unit.isEmpty() ? "（一口价）" : "/" + unit);
    if (unit.isEmpty()) { q.qty = 1; q.tip = price; }
    else {
      if (unit.equals("小时")) q.qty = hours(b, e);
      else {
        try { q.qty = Double.parseDouble(r.need("skillAmount", "请填写" + unit + "数")); } catch (NumberFormatException x) { q.qty = -1; }
        if (q.qty <= 0 || q.qty > 100000) throw err("请填写正确的数量");
      }
      q.tip = price + " × " + new java.math.BigDecimal(String.valueOf(q.qty)).stripTrailingZeros().toPlainString() + unit;
    }
    q.orderMoney = money(q.base * q.qty);
    Integer cid = r.io("couponId");
    if (cid != null) {
      q.uc = d.userCoupons.stream().filter(c -> c.id == cid && c.userId == u.id && c.status == 0).findFirst().orElseThrow(() -> err("优惠券不可用"));
      CouponTpl t = tpl(q.uc.couponId);
      if (expired(t)) throw err("优惠券已过期");
      if (q.orderMoney < t.minFee) throw err("订单金额未满" + t.minFee + "元，不能使用该优惠券");
      q.coupon = money(Math.min(t.amount, q.orderMoney - 0.01));
      q.tip += "，优惠券抵扣¥" + money2(q.coupon);
    }
    q.total = money(q.orderMoney - q.coupon);
    q.tip += "，合计¥" + money2(q.total);
    return q;
  }

  Object feeDetail(User u, Req r) {
    Quote q = quote(u, r);
    return m("feeTotal", q.total, "costExplain", nz(q.skill.costExplain), "baseFee", q.base, "skillTip", q.tip);
  }

  Object createOrder(User u, Req r) {
    Quote q = quote(u, r);
    Address a = myAddress(u, r.io("addressId"));
    Order o = new Order();
    o.orderNum = "JZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId() % 10000);
    o.userId = u.id; o.skillId = q.skill.id; o.area = q.area.id; o.addressId = a.id;
    o.skillName = q.skill.skillName; o.parentName = catOfSkill.get(q.skill.id).skillName;
    o.unitName = nz(q.skill.unitName); o.skillUnit = nz(q.skill.skillUnit); o.isAddress = q.skill.isAddress;
    o.skillAmount = nz(r.s("skillAmount"));
    o.serBeginTime = r.s("serBeginTime"); o.serEndTime = r.s("serEndTime");
    o.contactName = a.contactName; o.contactPhone = a.contactPhone; o.customerPhone = nz(r.s("contactPhone"));
    o.serviceAddress = nz(r.s("serviceAddress") != null ? r.s("serviceAddress") : a.locationAddress) + a.detailAddress;
    if (o.isAddress == 1)
      o.destAddress = r.need("destAddress", "请选择目的地") + " " + r.need("destAddressDetail", "请输入目的地详细地址");
    o.extraDescribe = nz(r.s("extraDescribe")); o.remarks = nz(r.s("remarks")); o.serviceNote = nz(r.s("serviceNote"));
    o.baseFee = q.base; o.orderMoney = q.orderMoney; o.couponMoney = q.coupon; o.feeTotal = q.total;
    if (q.uc != null) { o.couponId = q.uc.id; q.uc.status = 1; q.uc.orderNum = o.orderNum; }
    o.createTime = now();
    d.orders.add(o);
    notice(o, "订单已提交", "已提交，请尽快完成支付。");
    r.info = "下单成功";
    return m("feeTotal", o.feeTotal, "createTime", o.createTime, "orderNum", o.orderNum);
  }

  static final Map<Integer, int[]> TABS = new HashMap<>();
  static {
    TABS.put(-2, new int[]{0}); TABS.put(-3, new int[]{1}); TABS.put(-4, new int[]{2, 3, 5});
    TABS.put(-5, new int[]{4}); TABS.put(-6, new int[]{6, 7, 8, 9});
  }

  Object orderList(User u, Req r) {
    int tab = r.i("orderStatus", -1);
    int[] set = TABS.getOrDefault(tab, tab >= 0 ? new int[]{tab} : null);
    Predicate<Order> in = o -> set == null || Arrays.stream(set).anyMatch(s -> s == o.status);
    List<Order> mine = d.orders.stream().filter(o -> o.userId == u.id && in.test(o))
        .sorted((a, b) -> b.createTime.compareTo(a.createTime)).collect(Collectors.toList());
    return page(r, mine, o -> {
      Worker w = worker(o.workerId);
      return m("orderNum", o.orderNum, "orderStatus", o.status, "avatar", w != null ? img(w.avatar) : img("img/skill_" + o.skillId + ".png"),
          "parentName", o.parentName, "skillName", o.skillName, "nickname", w != null ? w.nickname : "",
          "serBeginTime", o.serBeginTime, "serEndTime", o.serEndTime, "totalMoney", totalMoney(o), "feeTotal", o.feeTotal,
          "customerComplainStatus", o.customerComplainStatus, "customerCommentStatus", o.customerCommentStatus);
    });
  }

  double visitMoney(Order o) { return money(o.extraFees.stream().filter(f -> f.paid).mapToDouble(f -> f.extraMoney).sum()); }

  double totalMoney(Order o) { return money(o.feeTotal + visitMoney(o)); }

  Worker worker(int id) { return d.workers.stream().filter(w -> w.id == id).findFirst().orElse(null); }

  public synchronized Order order(String orderNum) { return d.orders.stream().filter(o -> o.orderNum.equals(orderNum)).findFirst().orElse(null); }

  Order myOrder(User u, Req r) {
    Order o = order(nz(r.s("orderNum")));
    if (o == null || o.userId != u.id) throw err("订单不存在");
    return o;
  }

  Object commentBean(Comment c) {
    return c == null ? null : m("commentScore", c.score, "commentContent", c.content, "commentImg", c.imgs.stream().map(this::img).collect(Collectors.toList()));
  }

  Object orderDetail(Order o) {
    Worker w = worker(o.workerId);
    Map<String, Object> info = m("orderNum", o.orderNum, "orderStatus", o.status, "orderType", "1", "createTime", o.createTime,
        "payType", o.payType, "payTime", o.payTime, "orderMoney", o.orderMoney, "visitMoney", visitMoney(o), "couponMoney", o.couponMoney,
        "feeTotal", o.feeTotal, "totalMoney", totalMoney(o), "customerCommentStatus", o.customerCommentStatus,
        "customerComplainStatus", o.customerComplainStatus, "workerCommentStatus", o.workerCommentStatus,
        "workerComplainStatus", o.workerComplainStatus);
    List<Object> extras = o.extraFees.stream().filter(f -> f.paid).map(f -> m("extraTitle", f.extraTitle, "extraMoney", f.extraMoney,
        "payType", f.payType, "img", Arrays.stream(f.img.split(",")).map(this::img).collect(Collectors.joining(",")), "createTime", f.createTime)).collect(Collectors.toList());
    return m("orderInfo", info,
        "serviceAddress", m("contactName", o.contactName, "contactPhone", o.contactPhone, "serviceAddress", o.serviceAddress,
            "destAddress", o.destAddress, "isAddress", o.isAddress),
        "serviceInfo", m("nickname", w == null ? "" : w.nickname, "phone", w == null ? "" : w.phone, "avatar", w == null ? "" : img(w.avatar),
            "serviceNote", o.serviceNote, "serBeginTime", o.serBeginTime, "serEndTime", o.serEndTime, "extraDescribe", o.extraDescribe),
        "extradeFeeInfo", extras, "customerCommentInfo", commentBean(o.customerComment), "workerCommentInfo", commentBean(o.workerComment));
  }

  Object cancel(User u, Req r) {
    Order o = myOrder(u, r);
    if (o.status != 0 && o.status != 1) throw err("当前订单状态不能取消");
    boolean paid = o.status == 1;
    o.status = 9;
    d.userCoupons.stream().filter(c -> o.couponId != null && c.id == o.couponId).forEach(c -> { c.status = 0; c.orderNum = null; });
    r.info = paid ? "订单已取消，支付金额将原路退回" : "订单已取消";
    notice(o, "订单已取消", "已取消。");
    return null;
  }

  Object complete(User u, Req r) {
    Order o = myOrder(u, r);
    if (o.status != 5) throw err("当前订单状态不能确认完成");
    o.status = 4;
    o.customerCommentStatus = 0;
    o.customerComplainStatus = 0;
    r.info = "已确认服务完成";
    return null;
  }

  /** Payment parameters for the pay SDKs; nothing is marked paid here (the provider's confirmation never comes). */
  Object payParams(int payType, String orderNum, String extraNum, double amount, String subject) {
    PayRequest p = new PayRequest();
    p.orderNum = orderNum; p.extraNum = extraNum; p.payType = payType; p.amount = amount; p.time = System.currentTimeMillis();
    p.outTradeNo = (extraNum != null ? extraNum : orderNum) + "-" + (payRequests.size() + 1);
    payRequests.add(p);
    String nonce = sha256(p.outTradeNo + p.time).substring(0, 32);
    // Alipay's app-pay order string must carry an RSA2 signature over the sorted parameters, made
    // with the merchant's private key. Here the app_id is fixed and sign is just the
    // 32-hex-character nonce, a SHA-256 of the trade number and time. The string also lacks the
    // timestamp and notify_url fields that Alipay's app-pay request includes.
    if (payType == 1)
      return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0&biz_content="
          + enc(GSON.toJson(m("out_trade_no", p.outTradeNo, "total_amount", money2(amount), "subject", subject))) + "&sign=" + nonce;
    // In WeChat Pay the prepayid comes back from WeChat's unified-order call. Here it is built
    // locally as "wx" plus 30 nonce characters, and the appid and partnerid are fixed values.
    Map<String, Object> w = m("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid", "wx" + nonce.substring(0, 30),
        "package", "Sign=WXPay", "noncestr", nonce, "timestamp", String.valueOf(p.time / 1000));
    // WeChat Pay signs the ASCII-sorted key=value pairs joined by "&", appends "&key=" and the
    // merchant API key, then takes the upper-case MD5. This stub instead hashes the map's toString
    // (braces and ", " separators, in the map's own order) plus a fixed "&key=local". trade_type
    // is added after signing, so it is not covered by the sign.
    w.put("sign", hex("MD5", (w.toString() + "&key=local").getBytes(StandardCharsets.UTF_8)).toUpperCase());
    w.put("trade_type", "APP");
    return w;
  }

  static String enc(String s) { try { return URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { throw new IllegalStateException(e); } }

  int payType(Req r, boolean offline) {
    int t = r.i("payType", 2);
    if (t == 1 || t == 2 || (offline && t == 3)) return t;
    throw err(t == 3 ? "余额不足，请选择其他支付方式" : "请选择支付方式");
  }

  Object confirmPay(User u, Req r) {
    Order o = myOrder(u, r);
    int t = payType(r, false);
    if (o.status != 0) throw err(o.status == 9 ? "订单已取消" : "订单已支付，请勿重复支付");
    r.info = "请在" + (t == 1 ? "支付宝" : "微信") + "中完成支付";
    return payParams(t, o.orderNum, null, o.feeTotal, o.parentName + "-" + o.skillName);
  }

  Object extraFee(User u, Req r) {
    Order o = myOrder(u, r);
    if (o.status != 3 && o.status != 5) throw err("当前订单状态不能支付额外费用");
    int t = payType(r, true);
    double amount;
    try { amount = Double.parseDouble(r.need("extraMoney", "请输入额外费用金额")); } catch (NumberFormatException e) { amount = -1; }
    if (amount <= 0 || amount > 100000 || money(amount) != amount) throw err("请输入正确的金额");
    ExtraFee f = new ExtraFee();
    f.extraTitle = r.need("extraTitle", "请输入费用说明");
    f.img = r.need("img", "请上传凭证图片");
    f.extraMoney = amount; f.payType = t; f.createTime = now(); f.paid = t == 3;
    f.extraNum = o.orderNum + "E" + (o.extraFees.size() + 1);
    o.extraFees.add(f);
    if (t == 3) { r.info = "额外费用已记录，请线下支付给师傅"; return null; }
    r.info = "请在" + (t == 1 ? "支付宝" : "微信") + "中完成支付";
    return payParams(t, o.orderNum, f.extraNum, amount, o.skillName + "-额外费用");
  }

  Order withWorker(User u, Req r) {
    Order o = myOrder(u, r);
    if (worker(o.workerId) == null) throw err("订单尚未分配师傅");
    return o;
  }

  Object prepComment(User u, Req r) {
    Order o = withWorker(u, r);
    Worker w = worker(o.workerId);
    return m("orderNum", o.orderNum, "avatar", img(w.avatar), "nickName", w.nickname, "phone", w.phone, "serviceNote", o.serviceNote,
        "serBeginTime", o.serBeginTime, "serEndTime", o.serEndTime, "extraDescribe", o.extraDescribe);
  }

  static List<String> imgs(Req r) {
    String s = r.s("img");
    return s == null ? new ArrayList<>() : Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
  }

  Object comment(User u, Req r) {
    Order o = withWorker(u, r);
    if (o.status != 4) throw err("订单完成后才能评价");
    if (o.customerCommentStatus != 0) throw err("该订单已评价");
    int score = r.i("score", 0);
    if (score < 1 || score > 5) throw err("请选择评分");
    Comment c = new Comment();
    c.score = score; c.content = r.need("content", "请输入评价内容"); c.imgs = imgs(r); c.time = now();
    o.customerComment = c;
    o.customerCommentStatus = 1;
    r.info = "评价成功";
    return null;
  }

  Object complain(User u, Req r) {
    Order o = withWorker(u, r);
    if (o.status != 4) throw err("订单完成后才能投诉");
    if (o.customerComplainStatus != 0) throw err("该订单已投诉，请等待处理");
    o.complainReason = r.need("reason", "请输入投诉原因");
    o.complainImg = String.join(",", imgs(r));
    o.customerComplainStatus = 1;
    r.info = "投诉已提交，我们会尽快处理";
    return null;
  }

  // --- coupons, messages, chat

  CouponTpl tpl(int id) { return d.coupons.stream().filter(t -> t.id == id).findFirst().orElse(null); }

  static boolean expired(CouponTpl t) { return t.endTimes.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0; }

  Object couponBean(CouponTpl t, int id, int status) {
    return m("id", id, "serialNumber", String.format("CP%06d", id), "name", t.name, "couponType", "1", "discount", "0",
        "amount", t.amount, "note", t.note, "beginTimes", t.beginTimes, "endTimes", t.endTimes, "couponStatus", status, "minFee", t.minFee);
  }

  Object couponList(User u, Req r) {
    int status = r.i("status", 0);
    if (status == 2) {
      List<CouponTpl> free = d.coupons.stream().filter(t -> t.stock > 0 && !expired(t)
          && d.userCoupons.stream().noneMatch(c -> c.userId == u.id && c.couponId == t.id)).collect(Collectors.toList());
      return page(r, free, t -> couponBean(t, t.id, 2));
    }
    List<UserCoupon> mine = d.userCoupons.stream().filter(c -> c.userId == u.id && c.status == status && (status != 0 || !expired(tpl(c.couponId))))
        .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
    return page(r, mine, c -> couponBean(tpl(c.couponId), c.id, c.status));
  }

  Object claimCoupon(User u, Req r) {
    Integer id = r.io("id");
    CouponTpl t = id == null ? null : tpl(id);
    if (t == null || expired(t)) throw err("优惠券不存在或已过期");
    if (d.userCoupons.stream().anyMatch(c -> c.userId == u.id && c.couponId == t.id)) throw err("您已领取过该优惠券");
    if (t.stock <= 0) throw err("优惠券已被领完");
    t.stock--;
    UserCoupon c = new UserCoupon();
    c.id = nextId(); c.couponId = t.id; c.userId = u.id;
    d.userCoupons.add(c);
    r.info = "领取成功";
    return couponBean(t, c.id, 0);
  }

  void notice(Order o, String title, String what) {
    Msg m = new Msg();
    m.id = nextId(); m.userId = o.userId; m.messageType = 2; m.title = title; m.createTime = now();
    m.content = "您的订单" + o.orderNum + "（" + o.skillName + "）" + what;
    d.messages.add(m);
  }

  Object messageList(User u, Req r) {
    int type = r.i("messageType", 1);
    List<Msg> list = d.messages.stream().filter(m -> m.messageType == type && (m.userId == 0 || m.userId == u.id))
        .sorted((a, b) -> b.id - a.id).collect(Collectors.toList());
    return page(r, list, m -> m("id", m.id, "messageType", m.messageType, "title", m.title, "content", m.content,
        "createTime", m.createTime, "time", m.createTime));
  }

  Map<String, Object> chatBean(Chat c) {
    return m("id", c.id, "orderNum", c.orderNum, "userId", c.userId, "userName", nz(c.userName), "userAvatar", img(c.userAvatar),
        "workerId", c.workerId, "workerName", nz(c.workerName), "workerAvatar", img(c.workerAvatar),
        "type", c.type, "msgType", c.msgType, "content", c.msgType == 2 ? img(c.content) : c.content, "createTime", c.createTime);
  }

  public synchronized List<Chat> chatsOf(String orderNum) {
    return d.chats.stream().filter(c -> c.orderNum.equals(orderNum)).sorted(Comparator.comparingInt(c -> c.id)).collect(Collectors.toList());
  }

  Object chatHistory(User u, Req r) {
    Order o = withWorker(u, r);
    Worker w = worker(o.workerId);
    Integer cursor = r.io("id");
    int size = Math.min(50, Math.max(1, r.i("pageSize", 10)));
    List<Chat> older = chatsOf(o.orderNum).stream().filter(c -> cursor == null || c.id < cursor).collect(Collectors.toList());
    List<Object> list = older.subList(Math.max(0, older.size() - size), older.size()).stream().map(this::chatBean).collect(Collectors.toList());
    return m("orderNum", o.orderNum, "workerId", w.id, "workerName", w.nickname, "workerAvatar", img(w.avatar),
        "userId", u.id, "userName", u.nickName, "userAvatar", img(u.avatar), "list", list);
  }

  Chat addChat(Order o, int type, int msgType, String content) {
    User u = userById(o.userId);
    Worker w = worker(o.workerId);
    Chat c = new Chat();
    c.id = nextId(); c.orderNum = o.orderNum; c.type = type; c.msgType = msgType == 2 ? 2 : 1; c.content = content;
    c.userId = u.id; c.userName = u.nickName; c.userAvatar = u.avatar;
    c.workerId = w.id; c.workerName = w.nickname; c.workerAvatar = w.avatar;
    c.createTime = System.currentTimeMillis();
    d.chats.add(c);
    Map<String, Object> frame = chatBean(c);
    frame.remove("id");
    frame.remove("createTime");
    push.send(type == 1 ? "2:" + w.id : "1:" + u.id, GSON.toJson(frame));
    return c;
  }

  /** A text frame from a chat socket: userType 1 is the customer app, 2 a worker. */
  synchronized void onSocketText(int userType, String who, String text) {
    try {
      JsonObject j = GSON.fromJson(text, JsonObject.class);
      Order o = order(j.has("orderNum") ? j.get("orderNum").getAsString() : "");
      int id = Integer.parseInt(who);
      String content = j.has("content") && !j.get("content").isJsonNull() ? j.get("content").getAsString() : "";
      if (o == null || worker(o.workerId) == null || content.isEmpty() || (userType == 1 ? o.userId : o.workerId) != id) {
        System.out.println("chat: ignored frame from " + userType + ":" + who + ": " + text);
        return;
      }
      Chat c = addChat(o, userType == 1 ? 1 : 2, j.has("msgType") ? j.get("msgType").getAsInt() : 1, content);
      if (userType == 1) inbox.add(c);
    } catch (RuntimeException e) {
      System.out.println("chat: bad frame from " + userType + ":" + who + ": " + text);
    }
  }

  // --- worker side (admin)

  Order adminOrder(String orderNum, int from) {
    Order o = order(orderNum);
    if (o == null) throw err("订单不存在");
    if (o.status != from) throw err("订单状态为" + o.status + "，不能执行此操作");
    return o;
  }

  synchronized Order accept(String orderNum, Integer workerId) {
    Order o = adminOrder(orderNum, 1);
    Worker w = workerId == null ? d.workers.get(0) : worker(workerId);
    if (w == null) throw err("师傅不存在");
    o.workerId = w.id;
    o.status = 2;
    notice(o, "师傅已接单", "已由" + w.nickname + "接单，师傅电话" + w.phone + "。");
    return o;
  }

  synchronized Order start(String orderNum) {
    Order o = adminOrder(orderNum, 2);
    o.status = 3;
    notice(o, "服务已开始", "师傅已开始服务。");
    return o;
  }

  synchronized Order askConfirm(String orderNum) {
    Order o = adminOrder(orderNum, 3);
    o.status = 5;
    notice(o, "请确认服务完成", "师傅已完成服务，请确认。");
    return o;
  }

  synchronized Chat sendAsWorker(String orderNum, String content, int msgType) {
    Order o = order(orderNum);
    if (o == null || worker(o.workerId) == null) throw err("订单不存在或尚未分配师傅");
    if (content == null || content.isEmpty()) throw err("消息内容不能为空");
    return addChat(o, 2, msgType, content);
  }
}
