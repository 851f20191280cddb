/*
 * Carries one protobuf message of seven optional scalar fields, three strings, three 64-bit
 * integers and one 32-bit integer, and converts it to and from bytes with Wire. Instances are
 * immutable and built through Builder; the adapter writes each non-null field under tags 1 to 7 in
 * order and decodes them back into a Builder. PingouQuickInfo nests this message under its tag 2
 * through ADAPTER. Numbers are boxed so that null means absent, distinct from 0.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * The group buy the user can join now.
 */
public final class PingouQuickForm extends Message<PingouQuickForm, PingouQuickForm.Builder> {
  /**
   * Same instance PingouQuickInfo uses to size, write, read and redact its nested form field.
   */
  public static final ProtoAdapter<PingouQuickForm> ADAPTER = new ProtoAdapter_PingouQuickForm();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nowUserId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nowTuanUrl;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionButton;

  /**
   * Boxed Long rather than long so an absent field (null) stays distinct from a sent 0; unboxing
   * it without a null check throws NullPointerException.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long nowPingouId;

  /**
   * Written as a plain INT32 varint, so a negative value is sign-extended and takes 10 bytes on
   * the wire.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer nowNoBuyerNumbers;

  /**
   * nowTime and endTime are raw 64-bit numbers; the code attaches no unit or time zone to them.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long nowTime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long endTime;

  public PingouQuickForm(String nowUserId, String nowTuanUrl, String actionButton, Long nowPingouId, Integer nowNoBuyerNumbers, Long nowTime, Long endTime) {
    this(nowUserId, nowTuanUrl, actionButton, nowPingouId, nowNoBuyerNumbers, nowTime, endTime, ByteString.EMPTY);
  }

  /**
   * Stores values as given; no ordering between nowTime and endTime and no range on
   * nowNoBuyerNumbers is enforced.
   */
  public PingouQuickForm(String nowUserId, String nowTuanUrl, String actionButton, Long nowPingouId, Integer nowNoBuyerNumbers, Long nowTime, Long endTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.nowUserId = nowUserId;
    this.nowTuanUrl = nowTuanUrl;
    this.actionButton = actionButton;
    this.nowPingouId = nowPingouId;
    this.nowNoBuyerNumbers = nowNoBuyerNumbers;
    this.nowTime = nowTime;
    this.endTime = endTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.nowUserId = nowUserId;
    builder.nowTuanUrl = nowTuanUrl;
    builder.actionButton = actionButton;
    builder.nowPingouId = nowPingouId;
    builder.nowNoBuyerNumbers = nowNoBuyerNumbers;
    builder.nowTime = nowTime;
    builder.endTime = endTime;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PingouQuickForm)) return false;
    PingouQuickForm o = (PingouQuickForm) other;
    // Boxed numbers compare by value through the null-safe check, so two messages built from
    // separate Long objects holding the same number are equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(nowUserId, o.nowUserId)
        && com.squareup.wire.internal.Internal.equals(nowTuanUrl, o.nowTuanUrl)
        && com.squareup.wire.internal.Internal.equals(actionButton, o.actionButton)
        && com.squareup.wire.internal.Internal.equals(nowPingouId, o.nowPingouId)
        && com.squareup.wire.internal.Internal.equals(nowNoBuyerNumbers, o.nowNoBuyerNumbers)
        && com.squareup.wire.internal.Internal.equals(nowTime, o.nowTime)
        && com.squareup.wire.internal.Internal.equals(endTime, o.endTime);
  }

  @Override
  public int hashCode() {
    // Cached after first computation; fields are final, so the cache never goes stale. Fields
    // combine in declaration order, each step multiplying by 37, so swapping two field values
    // usually changes the hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (nowUserId != null ? nowUserId.hashCode() : 0);
      result = result * 37 + (nowTuanUrl != null ? nowTuanUrl.hashCode() : 0);
      result = result * 37 + (actionButton != null ? actionButton.hashCode() : 0);
      result = result * 37 + (nowPingouId != null ? nowPingouId.hashCode() : 0);
      result = result * 37 + (nowNoBuyerNumbers != null ? nowNoBuyerNumbers.hashCode() : 0);
      result = result * 37 + (nowTime != null ? nowTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (nowUserId != null) builder.append(", nowUserId=").append(nowUserId);
    if (nowTuanUrl != null) builder.append(", nowTuanUrl=").append(nowTuanUrl);
    if (actionButton != null) builder.append(", actionButton=").append(actionButton);
    if (nowPingouId != null) builder.append(", nowPingouId=").append(nowPingouId);
    if (nowNoBuyerNumbers != null) builder.append(", nowNoBuyerNumbers=").append(nowNoBuyerNumbers);
    if (nowTime != null) builder.append(", nowTime=").append(nowTime);
    if (endTime != null) builder.append(", endTime=").append(endTime);
    // Output lists only present fields in tag order, e.g. nowPingouId 7 and endTime 9 give
    // "PingouQuickForm{nowPingouId=7, endTime=9}".
    return builder.replace(0, 2, "PingouQuickForm{").append('}').toString();
  }

  /**
   * Fields start null; setting one back to null marks it absent in the built message.
   */
  public static final class Builder extends Message.Builder<PingouQuickForm, Builder> {
    public String nowUserId;
    public String nowTuanUrl;
    public String actionButton;
    public Long nowPingouId;
    public Integer nowNoBuyerNumbers;
    public Long nowTime;
    public Long endTime;

    public Builder() {
    }

    public Builder nowUserId(String nowUserId) {
      this.nowUserId = nowUserId;
      return this;
    }

    public Builder nowTuanUrl(String nowTuanUrl) {
      this.nowTuanUrl = nowTuanUrl;
      return this;
    }

    public Builder actionButton(String actionButton) {
      this.actionButton = actionButton;
      return this;
    }

    public Builder nowPingouId(Long nowPingouId) {
      this.nowPingouId = nowPingouId;
      return this;
    }

    public Builder nowNoBuyerNumbers(Integer nowNoBuyerNumbers) {
      this.nowNoBuyerNumbers = nowNoBuyerNumbers;
      return this;
    }

    public Builder nowTime(Long nowTime) {
      this.nowTime = nowTime;
      return this;
    }

    public Builder endTime(Long endTime) {
      this.endTime = endTime;
      return this;
    }

    @Override
    public PingouQuickForm build() {
      // Passes the collected unknown fields so a message decoded and rebuilt keeps tags this code
      // does not know.
      return new PingouQuickForm(nowUserId, nowTuanUrl, actionButton, nowPingouId, nowNoBuyerNumbers, nowTime, endTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PingouQuickForm extends ProtoAdapter<PingouQuickForm> {
    ProtoAdapter_PingouQuickForm() {
      super(FieldEncoding.LENGTH_DELIMITED, PingouQuickForm.class);
    }

    @Override
    public int encodedSize(PingouQuickForm value) {
      // Each varint costs its key byte plus its value bytes: nowNoBuyerNumbers 3 takes 2 bytes,
      // nowPingouId 300 takes 3 (two 7-bit groups), and any negative INT64 or INT32 takes 11.
      return (value.nowUserId != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nowUserId) : 0)
          + (value.nowTuanUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nowTuanUrl) : 0)
          + (value.actionButton != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.actionButton) : 0)
          + (value.nowPingouId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.nowPingouId) : 0)
          + (value.nowNoBuyerNumbers != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.nowNoBuyerNumbers) : 0)
          + (value.nowTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(6, value.nowTime) : 0)
          + (value.endTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.endTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PingouQuickForm value) throws IOException {
      if (value.nowUserId != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nowUserId);
      if (value.nowTuanUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nowTuanUrl);
      if (value.actionButton != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.actionButton);
      // Writes follow tag order; decode accepts any order, but encodedSize must count exactly the
      // same fields as are written here.
      if (value.nowPingouId != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.nowPingouId);
      if (value.nowNoBuyerNumbers != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.nowNoBuyerNumbers);
      if (value.nowTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 6, value.nowTime);
      if (value.endTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.endTime);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PingouQuickForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message; fields may arrive in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.nowUserId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.nowTuanUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.actionButton(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.nowPingouId(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.nowNoBuyerNumbers(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.nowTime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.endTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Unknown tags of any wire type are kept as raw values so encode can write them back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PingouQuickForm redact(PingouQuickForm value) {
      // Only unknown fields are dropped; all seven known fields, nowUserId and nowTuanUrl
      // included, are kept unchanged because none is marked redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
