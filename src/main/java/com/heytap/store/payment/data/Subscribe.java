/*
 * Subscribe is a Wire protobuf message carrying a product's reservation data: an int32 isBooked,
 * an int64 skuId, an int32 bookNum, and two strings, skipLink and btnText, at tags 1 to 5.
 * Instances are immutable. Builder collects values and build() creates a message, while ADAPTER
 * turns messages into protobuf bytes and back. Tags that decode does not know are kept as
 * unknownFields and written back on encode, so they survive a round trip. equals and hashCode also
 * cover those unknown bytes, and redact drops them.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;

import okio.ByteString;

/**
 * The reservation part of a new product.
 */
public final class Subscribe extends Message<Subscribe, Subscribe.Builder> {
  /**
   * The one codec for this message type. Each constructor hands it to Message, and all encoding
   * and decoding of Subscribe runs through it.
   */
  public static final ProtoAdapter<Subscribe> ADAPTER = new ProtoAdapter_Subscribe();

  private static final long serialVersionUID = 0L;

  /**
   * Every field is nullable, and null means absent on the wire. encode and encodedSize skip null
   * fields, and decode leaves a field null when its tag never appears. The tag numbers identify
   * fields in the encoded bytes, so renumbering them breaks reading of existing data.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer isBooked;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long skuId;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer bookNum;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String skipLink;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String btnText;

  /**
   * Builds a message with no unknown fields.
   */
  public Subscribe(Integer isBooked, Long skuId, Integer bookNum, String skipLink, String btnText) {
    this(isBooked, skuId, bookNum, skipLink, btnText, ByteString.EMPTY);
  }

  /**
   * Keeps unknownFields so that a decoded message re-encodes the tags it did not recognise.
   */
  public Subscribe(Integer isBooked, Long skuId, Integer bookNum, String skipLink, String btnText, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.isBooked = isBooked;
    this.skuId = skuId;
    this.bookNum = bookNum;
    this.skipLink = skipLink;
    this.btnText = btnText;
  }

  /**
   * Copies all five fields and the unknown bytes, so build() on an unchanged builder gives a
   * message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.isBooked = isBooked;
    builder.skuId = skuId;
    builder.bookNum = bookNum;
    builder.skipLink = skipLink;
    builder.btnText = btnText;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Subscribe)) return false;
    Subscribe o = (Subscribe) other;
    // Unknown bytes take part in equality: two messages with the same five fields but different
    // unknown fields are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(isBooked, o.isBooked)
        && com.squareup.wire.internal.Internal.equals(skuId, o.skuId)
        && com.squareup.wire.internal.Internal.equals(bookNum, o.bookNum)
        && com.squareup.wire.internal.Internal.equals(skipLink, o.skipLink)
        && com.squareup.wire.internal.Internal.equals(btnText, o.btnText);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, which stays valid because every field is
    // final. 0 means "not computed", so a hash that really comes out as 0 is recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with a null field adding 0.
      result = result * 37 + (isBooked != null ? isBooked.hashCode() : 0);
      result = result * 37 + (skuId != null ? skuId.hashCode() : 0);
      result = result * 37 + (bookNum != null ? bookNum.hashCode() : 0);
      result = result * 37 + (skipLink != null ? skipLink.hashCode() : 0);
      result = result * 37 + (btnText != null ? btnText.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". For example, only skuId=5 gives ",
    // skuId=5".
    StringBuilder builder = new StringBuilder();
    if (isBooked != null) builder.append(", isBooked=").append(isBooked);
    if (skuId != null) builder.append(", skuId=").append(skuId);
    if (bookNum != null) builder.append(", bookNum=").append(bookNum);
    if (skipLink != null) builder.append(", skipLink=").append(skipLink);
    if (btnText != null) builder.append(", btnText=").append(btnText);
    // Replaces the first ", " with the prefix, so the example becomes "Subscribe{skuId=5}". When
    // all fields are null the builder is empty, replace clamps its end to length 0, and the result
    // is "Subscribe{}".
    return builder.replace(0, 2, "Subscribe{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Subscribe, Builder> {
    public Integer isBooked;
    public Long skuId;
    public Integer bookNum;
    public String skipLink;
    public String btnText;

    public Builder() {
    }

    public Builder isBooked(Integer isBooked) {
      this.isBooked = isBooked;
      return this;
    }

    public Builder skuId(Long skuId) {
      this.skuId = skuId;
      return this;
    }

    public Builder bookNum(Integer bookNum) {
      this.bookNum = bookNum;
      return this;
    }

    public Builder skipLink(String skipLink) {
      this.skipLink = skipLink;
      return this;
    }

    public Builder btnText(String btnText) {
      this.btnText = btnText;
      return this;
    }

    @Override
    public Subscribe build() {
      // No field is required, so build() does no checks. The unknown fields come from
      // addUnknownField during decode or from addUnknownFields in newBuilder.
      return new Subscribe(isBooked, skuId, bookNum, skipLink, btnText, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Subscribe extends ProtoAdapter<Subscribe> {
    ProtoAdapter_Subscribe() {
      // LENGTH_DELIMITED because the message is written as a byte run when it is nested in another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, Subscribe.class);
    }

    @Override
    public int encodedSize(Subscribe value) {
      // Sums tag plus value size for each non-null field, then adds the raw unknown bytes. This
      // must match exactly what encode writes, or enclosing messages get the wrong length prefix.
      return (value.isBooked != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.isBooked) : 0)
          + (value.skuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.skuId) : 0)
          + (value.bookNum != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.bookNum) : 0)
          + (value.skipLink != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.skipLink) : 0)
          + (value.btnText != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.btnText) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Subscribe value) throws IOException {
      if (value.isBooked != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.isBooked);
      if (value.skuId != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.skuId);
      if (value.bookNum != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.bookNum);
      if (value.skipLink != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.skipLink);
      if (value.btnText != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.btnText);
      // Unknown bytes always go after the known fields, so the field order can differ from the
      // bytes that were decoded.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Subscribe decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes. The token restores the reader's
      // bounds once the loop ends.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. If a tag repeats, the setter runs again and
      // the later value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.isBooked(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.skuId(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.bookNum(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.skipLink(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.btnText(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw by its wire encoding and stored, so that encode
            // writes it back.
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
    public Subscribe redact(Subscribe value) {
      // No field is marked for redaction, so all five values are kept and only the unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
