/*
 * Protobuf message, built on Wire, for a promotion label with two optional fields: type (int32,
 * tag 1) and activityInfo (string, tag 2). Instances are immutable; changes go through newBuilder,
 * then the Builder setters, then build. ADAPTER does all encoding and decoding. Tags it does not
 * know are kept as unknown fields, so they survive a decode and re-encode round trip.
 */
package com.heytap.store.product_support.data.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * A promotion label on a product card.
 */
public final class ActivityLabel extends Message<ActivityLabel, ActivityLabel.Builder> {
  /**
   * The one codec for this type; it is passed to super and used for encoding and decoding.
   */
  public static final ProtoAdapter<ActivityLabel> ADAPTER = new ProtoAdapter_ActivityLabel();

  private static final long serialVersionUID = 0L;

  /**
   * Null means absent: encode and encodedSize skip a null field, so it writes no bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activityInfo;

  /**
   * Same as the full constructor with no unknown fields.
   */
  public ActivityLabel(Integer type, String activityInfo) {
    this(type, activityInfo, ByteString.EMPTY);
  }

  public ActivityLabel(Integer type, String activityInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type = type;
    this.activityInfo = activityInfo;
  }

  /**
   * Copies both fields and the unknown fields, so calling build() on an unchanged builder gives an
   * equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type = type;
    builder.activityInfo = activityInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActivityLabel)) return false;
    ActivityLabel o = (ActivityLabel) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(type, o.type)
        && com.squareup.wire.internal.Internal.equals(activityInfo, o.activityInfo);
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means "not computed yet". A
   * message whose hash really is 0 is therefore recomputed on every call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (activityInfo != null ? activityInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field is appended with a leading ", ", and replace(0, 2, ...) swaps the first one
   * for the prefix. For example, type=3 alone gives "ActivityLabel{type=3}", and with no fields
   * set the result is "ActivityLabel{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type != null) builder.append(", type=").append(type);
    if (activityInfo != null) builder.append(", activityInfo=").append(activityInfo);
    return builder.replace(0, 2, "ActivityLabel{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ActivityLabel, Builder> {
    public Integer type;
    public String activityInfo;

    public Builder() {
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder activityInfo(String activityInfo) {
      this.activityInfo = activityInfo;
      return this;
    }

    @Override
    public ActivityLabel build() {
      return new ActivityLabel(type, activityInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActivityLabel extends ProtoAdapter<ActivityLabel> {
    ProtoAdapter_ActivityLabel() {
      super(FieldEncoding.LENGTH_DELIMITED, ActivityLabel.class);
    }

    /**
     * Must match encode byte for byte: the tagged size of each non-null field plus the raw length
     * of the unknown fields.
     */
    @Override
    public int encodedSize(ActivityLabel value) {
      return (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.type) : 0)
          + (value.activityInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.activityInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActivityLabel value) throws IOException {
      if (value.type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
      if (value.activityInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activityInfo);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tags until nextTag returns -1 at the end of this message. If a known tag appears
     * twice, the later value overwrites the earlier one. Any other tag is decoded by its wire
     * encoding and kept as an unknown field.
     */
    @Override
    public ActivityLabel decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.activityInfo(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage above; the token ties the two calls to the same nested message
      // scope.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Only unknown fields are dropped; type and activityInfo are kept.
     */
    @Override
    public ActivityLabel redact(ActivityLabel value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
