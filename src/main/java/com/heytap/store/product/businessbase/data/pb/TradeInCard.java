/*
 * Wraps a nested Meta message, a remarks string and a nested OldSkuInfo message as an immutable
 * protobuf message. A Builder assembles it, and a private adapter handles the wire format. The
 * adapter delegates the two nested fields to the ADAPTER of Meta and of OldSkuInfo, so their size,
 * encoding and redaction follow those types. Unknown tags are kept as raw bytes and count in
 * equality, hashing and output.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TradeInCard extends Message<TradeInCard, TradeInCard.Builder> {
  public static final ProtoAdapter<TradeInCard> ADAPTER = new ProtoAdapter_TradeInCard();

  private static final long serialVersionUID = 0L;

  /**
   * Decode leaves remarks null when tag 2 is absent instead of using this value.
   */
  public static final String DEFAULT_REMARKS = "";

  /**
   * 元数据
   */
  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * 旧机描述
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remarks;

  /**
   * 旧机信息
   */
  @WireField(
      tag = 3,
      adapter = "com.homestead.model.protobuf.OldSkuInfo#ADAPTER"
  )
  public final OldSkuInfo oldSkuInfo;

  public TradeInCard(Meta meta, String remarks, OldSkuInfo oldSkuInfo) {
    // Starts the message with no unknown fields.
    this(meta, remarks, oldSkuInfo, ByteString.EMPTY);
  }

  public TradeInCard(Meta meta, String remarks, OldSkuInfo oldSkuInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.remarks = remarks;
    this.oldSkuInfo = oldSkuInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The nested messages are handed to the builder by reference, along with the unknown bytes.
    builder.meta = meta;
    builder.remarks = remarks;
    builder.oldSkuInfo = oldSkuInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TradeInCard)) return false;
    TradeInCard o = (TradeInCard) other;
    // Equality needs equal unknown bytes and equal nested messages, which are compared through
    // their own equals; null matches only null.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(remarks, o.remarks)
        && com.squareup.wire.internal.Internal.equals(oldSkuInfo, o.oldSkuInfo);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed. The fold is
    // result*37 plus each field's hash, so with only remarks set to "a" (hash 97) the result is
    // u*37^3 + 97*37, wrapping on int overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (remarks != null ? remarks.hashCode() : 0);
      result = result * 37 + (oldSkuInfo != null ? oldSkuInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (remarks != null) builder.append(", remarks=").append(remarks);
    if (oldSkuInfo != null) builder.append(", oldSkuInfo=").append(oldSkuInfo);
    // Nested messages print through their own toString. The first ", " is replaced by the type
    // name, and a message with every field null prints "TradeInCard{}".
    return builder.replace(0, 2, "TradeInCard{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<TradeInCard, Builder> {
    public Meta meta;

    public String remarks;

    public OldSkuInfo oldSkuInfo;

    public Builder() {
    }

    /**
     * 元数据
     */
    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    /**
     * 旧机描述
     */
    public Builder remarks(String remarks) {
      this.remarks = remarks;
      return this;
    }

    /**
     * 旧机信息
     */
    public Builder oldSkuInfo(OldSkuInfo oldSkuInfo) {
      this.oldSkuInfo = oldSkuInfo;
      return this;
    }

    @Override
    public TradeInCard build() {
      // Collected unknown fields are passed along with the three values.
      return new TradeInCard(meta, remarks, oldSkuInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TradeInCard extends ProtoAdapter<TradeInCard> {
    ProtoAdapter_TradeInCard() {
      super(FieldEncoding.LENGTH_DELIMITED, TradeInCard.class);
    }

    @Override
    public int encodedSize(TradeInCard value) {
      // Each nested message is sized with its tag and length prefix by its own adapter, and this
      // sum must match what encode writes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.remarks != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.remarks) : 0)
          + (value.oldSkuInfo != null ? OldSkuInfo.ADAPTER.encodedSizeWithTag(3, value.oldSkuInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TradeInCard value) throws IOException {
      // Nested messages are written under tags 1 and 3 by their own adapters; null fields write
      // nothing.
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.remarks != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remarks);
      if (value.oldSkuInfo != null) OldSkuInfo.ADAPTER.encodeWithTag(writer, 3, value.oldSkuInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TradeInCard decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 or 3 replaces the nested message already held rather than merging
          // into it.
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.remarks(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.oldSkuInfo(OldSkuInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are stored with their encoding and later written back by encode.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TradeInCard redact(TradeInCard value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted by their own adapters, so their rules apply inside them.
      // remarks is kept unchanged, and this message's unknown fields are then cleared.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      if (builder.oldSkuInfo != null) builder.oldSkuInfo = OldSkuInfo.ADAPTER.redact(builder.oldSkuInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
