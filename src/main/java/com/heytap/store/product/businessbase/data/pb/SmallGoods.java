/*
 * Plain value holder for a Meta, a list of GoodsDetailForm and a TrackData, annotated with Wire
 * field tags 1 to 3. Unlike the Message classes here, it has no adapter, builder, equals or
 * hashCode of its own, and only toString is overridden.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class SmallGoods {
  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.homestead.model.protobuf.GoodsDetailForm#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GoodsDetailForm> detail;

  @WireField(
      tag = 3,
      adapter = "com.homestead.model.protobuf.TrackData#ADAPTER"
  )
  public final TrackData trackData;

  public SmallGoods(Meta meta, List<GoodsDetailForm> detail, TrackData trackData) {
    this(meta, detail, trackData, ByteString.EMPTY);
  }

  public SmallGoods(Meta meta, List<GoodsDetailForm> detail, TrackData trackData,
      ByteString unknownFields) {
    this.meta = meta;
    // Meta and trackData are stored as given, while the list passes through Wire's immutableCopyOf
    // helper.
    this.detail = Internal.immutableCopyOf("detail", detail);
    this.trackData = trackData;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (!detail.isEmpty()) builder.append(", detail=").append(detail);
    if (trackData != null) builder.append(", trackData=").append(trackData);
    // The leading ", " of the first present part is replaced by the prefix, giving for example
    // "SmallGoodsV3{meta=...}", or "SmallGoodsV3{}" when nothing is present.
    return builder.replace(0, 2, "SmallGoodsV3{").append('}').toString();
  }
}
