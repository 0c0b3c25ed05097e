// Stand-in for the operator's backend server (tests, start command): a region's map package, a PMTiles v3 container
// holding one tile of deterministic bytes derived from the seed (not a renderable map), and its SHA-256.
package ru.caltebex.employee.stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class MapPackage {
  private static final int TILE_BYTES = 64 * 1024;

  private MapPackage() {}

  static byte[] build(Store.Region r) {
    StringBuilder seed = new StringBuilder(r.regionId).append('|').append(r.mapVersion);
    for (Store.Stop s : r.stops) seed.append('|').append(s.stopId).append(',').append(s.longitude).append(',').append(s.latitude);
    byte[] tile = new byte[TILE_BYTES];
    byte[] block = seed.toString().getBytes(StandardCharsets.UTF_8);
    for (int off = 0; off < tile.length; off += 32) {
      block = digest(block);
      System.arraycopy(block, 0, tile, off, Math.min(32, tile.length - off));
    }
    ByteArrayOutputStream dir = new ByteArrayOutputStream();
    for (long v : new long[] {1, 0, 1, tile.length, 1}) varint(dir, v); // one entry: tile 0, run 1, length, offset 0 (+1)
    byte[] root = dir.toByteArray();
    byte[] meta = ("{\"name\":\"" + r.code + "\",\"version\":\"" + r.mapVersion + "\",\"description\":\"stand-in map package of "
        + r.regionId + "\",\"vector_layers\":[]}").getBytes(StandardCharsets.UTF_8);
    double[] b = r.bounds();
    ByteBuffer h = ByteBuffer.allocate(127 + root.length + meta.length + tile.length).order(ByteOrder.LITTLE_ENDIAN);
    h.put("PMTiles".getBytes(StandardCharsets.US_ASCII)).put((byte) 3);
    long rootOff = 127, metaOff = rootOff + root.length, dataOff = metaOff + meta.length;
    h.putLong(rootOff).putLong(root.length).putLong(metaOff).putLong(meta.length).putLong(0).putLong(0)
        .putLong(dataOff).putLong(tile.length).putLong(1).putLong(1).putLong(1);
    h.put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 0).put((byte) 0).put((byte) 0); // clustered, no compression, type unknown, z0-0
    h.putInt(e7(b[0])).putInt(e7(b[1])).putInt(e7(b[2])).putInt(e7(b[3]));
    h.put((byte) 0).putInt(e7((b[0] + b[2]) / 2)).putInt(e7((b[1] + b[3]) / 2));
    h.put(root).put(meta).put(tile);
    return h.array();
  }

  static String sha256(byte[] data) {
    StringBuilder hex = new StringBuilder();
    for (byte x : digest(data)) hex.append(String.format("%02x", x));
    return hex.toString();
  }

  private static byte[] digest(byte[] data) {
    try {
      return MessageDigest.getInstance("SHA-256").digest(data);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static int e7(double deg) {
    return (int) Math.round(deg * 1e7);
  }

  private static void varint(ByteArrayOutputStream out, long v) {
    while (v >= 0x80) {
      out.write((int) (v & 0x7f) | 0x80);
      v >>>= 7;
    }
    out.write((int) v);
  }
}
