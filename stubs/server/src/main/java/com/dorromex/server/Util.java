// Replacement of the app's backend server: small helpers (form decoding, hashes, placeholder PNGs, OSS CRC64).
package com.dorromex.server;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Util {
  private Util() {}

  static Map<String, String> parseForm(String s, Map<String, String> into) {
    if (s == null || s.isEmpty()) return into;
    for (String kv : s.split("&")) {
      if (kv.isEmpty()) continue;
      int i = kv.indexOf('=');
      try {
        String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
        into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
      } catch (Exception ignored) { }
    }
    return into;
  }

  static Map<String, Object> m(Object... kv) {
    Map<String, Object> r = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
    return r;
  }

  static String nz(String s) { return s == null ? "" : s; }

  static double money(double v) { return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue(); }

  static String money2(double v) { return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).toPlainString(); }

  static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

  static String hex(String alg, byte[] data) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance(alg).digest(data)) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) { throw new IllegalStateException(e); }
  }

  static String sha256(String s) { return hex("SHA-256", s.getBytes(StandardCharsets.UTF_8)); }

  /** Distance in km between two points (haversine). */
  static double km(double lat1, double lng1, double lat2, double lng2) {
    double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
    double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
    return 12742 * Math.asin(Math.sqrt(a));
  }

  /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma (unsigned decimal). */
  static String crc64(byte[] data) {
    long crc = ~0L;
    for (byte b : data) {
      crc ^= (b & 0xff);
      for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
    }
    return Long.toUnsignedString(~crc);
  }

  /** A solid-colour RGB PNG; the colour comes from the name so each picture looks different. */
  static byte[] png(String name, int w, int h) {
    int c = name.hashCode() * 0x9E3779B1;
    byte r = (byte) (80 + ((c >>> 16) & 0x7f)), g = (byte) (80 + ((c >>> 8) & 0x7f)), b = (byte) (80 + (c & 0x7f));
    try {
      ByteArrayOutputStream raw = new ByteArrayOutputStream();
      try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
        byte[] row = new byte[1 + 3 * w];
        for (int x = 0; x < w; x++) { row[1 + 3 * x] = r; row[2 + 3 * x] = g; row[3 + 3 * x] = b; }
        for (int y = 0; y < h; y++) z.write(row);
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
      chunk(out, "IHDR", new byte[]{(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
          (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0});
      chunk(out, "IDAT", raw.toByteArray());
      chunk(out, "IEND", new byte[0]);
      return out.toByteArray();
    } catch (Exception e) { throw new IllegalStateException(e); }
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
    int n = data.length;
    out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    out.write(t);
    out.write(data);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    long v = crc.getValue();
    out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
  }
}
