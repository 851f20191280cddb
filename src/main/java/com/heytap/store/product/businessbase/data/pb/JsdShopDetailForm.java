/*
 * Holds one shop's detail as an immutable protobuf message built with the Wire library: eight
 * optional fields with tags 1 to 8, where tag 1 nests a Meta message and the rest are strings plus
 * one double. Values go in through the mutable Builder, whose build() copies them and any
 * collected unknown fields into the final message, and newBuilder() runs the same path in reverse
 * to make an edited copy. The private adapter held in ADAPTER sizes, writes and reads the wire
 * form, and decode feeds each field it reads into a Builder before building. Fields left null are
 * skipped on the wire, and unknown tags are kept so they survive a decode and re-encode.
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

public final class JsdShopDetailForm extends Message<JsdShopDetailForm, JsdShopDetailForm.Builder> {
  /**
   * Single adapter handed to every instance through the superclass constructor; sizing, encoding,
   * decoding and redaction for this type all go through it.
   */
  public static final ProtoAdapter<JsdShopDetailForm> ADAPTER = new ProtoAdapter_JsdShopDetailForm();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not fill fields from these defaults, so a field that was never set stays
   * null rather than taking one of these values.
   */
  public static final String DEFAULT_SHOPCODE = "";

  public static final String DEFAULT_SHOPNAME = "";

  public static final String DEFAULT_SHOPADDRESS = "";

  public static final Double DEFAULT_DISTANCE = 0.0d;

  public static final String DEFAULT_LINK = "";

  public static final String DEFAULT_SHOPTITLEDEFAULT = "";

  public static final String DEFAULT_SHOPTITLENOLOCATION = "";

  /**
   * The tag numbers in each WireField must match the numbers written by hand in the adapter's
   * encodedSize, encode and decode below.
   */
  @WireField(
      tag = 1,
      adapter = "com.homestead.model.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shopCode;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shopName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shopAddress;

  /**
   * A double is written as a fixed 64-bit value, so with its one-byte key for tag 5 this field
   * adds 9 bytes when set.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double distance;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shopTitleDefault;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String shopTitleNoLocation;

  /**
   * Builds a message with no unknown fields by passing ByteString.EMPTY to the full constructor.
   */
  public JsdShopDetailForm(Meta meta, String shopCode, String shopName, String shopAddress,
      Double distance, String link, String shopTitleDefault, String shopTitleNoLocation) {
    this(meta, shopCode, shopName, shopAddress, distance, link, shopTitleDefault, shopTitleNoLocation, ByteString.EMPTY);
  }

  /**
   * Stores each argument as given, with no null checks or validation; unknownFields carries the
   * tags that decode did not recognise.
   */
  public JsdShopDetailForm(Meta meta, String shopCode, String shopName, String shopAddress,
      Double distance, String link, String shopTitleDefault, String shopTitleNoLocation,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.shopCode = shopCode;
    this.shopName = shopName;
    this.shopAddress = shopAddress;
    this.distance = distance;
    this.link = link;
    this.shopTitleDefault = shopTitleDefault;
    this.shopTitleNoLocation = shopTitleNoLocation;
  }

  /**
   * Copies every field and the unknown fields into a fresh Builder, so a caller can change some
   * values and build a new message while this one stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.shopCode = shopCode;
    builder.shopName = shopName;
    builder.shopAddress = shopAddress;
    builder.distance = distance;
    builder.link = link;
    builder.shopTitleDefault = shopTitleDefault;
    builder.shopTitleNoLocation = shopTitleNoLocation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when the unknown-field bytes and all eight fields match;
   * Internal.equals counts two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JsdShopDetailForm)) return false;
    JsdShopDetailForm o = (JsdShopDetailForm) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(shopCode, o.shopCode)
        && com.squareup.wire.internal.Internal.equals(shopName, o.shopName)
        && com.squareup.wire.internal.Internal.equals(shopAddress, o.shopAddress)
        && com.squareup.wire.internal.Internal.equals(distance, o.distance)
        && com.squareup.wire.internal.Internal.equals(link, o.link)
        && com.squareup.wire.internal.Internal.equals(shopTitleDefault, o.shopTitleDefault)
        && com.squareup.wire.internal.Internal.equals(shopTitleNoLocation, o.shopTitleNoLocation);
  }

  /**
   * The hash is computed once and cached in the inherited hashCode field, with 0 meaning not yet
   * computed, so a message whose hash really is 0 recomputes it on each call. Each step multiplies
   * by 37 and adds one field's hash, with null counting as 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (shopCode != null ? shopCode.hashCode() : 0);
      result = result * 37 + (shopName != null ? shopName.hashCode() : 0);
      result = result * 37 + (shopAddress != null ? shopAddress.hashCode() : 0);
      result = result * 37 + (distance != null ? distance.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (shopTitleDefault != null ? shopTitleDefault.hashCode() : 0);
      result = result * 37 + (shopTitleNoLocation != null ? shopTitleNoLocation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Each set field is appended with a leading ", " and replace(0, 2, ...) swaps those first two
   * characters for the type name: with only shopCode "A1" set, ", shopCode=A1" becomes
   * "JsdShopDetailForm{shopCode=A1}". With every field null the builder is empty, and the result
   * is just "JsdShopDetailForm{}".
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (shopCode != null) builder.append(", shopCode=").append(shopCode);
    if (shopName != null) builder.append(", shopName=").append(shopName);
    if (shopAddress != null) builder.append(", shopAddress=").append(shopAddress);
    if (distance != null) builder.append(", distance=").append(distance);
    if (link != null) builder.append(", link=").append(link);
    if (shopTitleDefault != null) builder.append(", shopTitleDefault=").append(shopTitleDefault);
    if (shopTitleNoLocation != null) builder.append(", shopTitleNoLocation=").append(shopTitleNoLocation);
    return builder.replace(0, 2, "JsdShopDetailForm{").append('}').toString();
  }

  /**
   * Mutable holder with public fields and chained setters that each return this; unknown fields
   * gathered through addUnknownField are attached when build() runs.
   */
  public static final class Builder extends Message.Builder<JsdShopDetailForm, Builder> {
    public Meta meta;

    public String shopCode;

    public String shopName;

    public String shopAddress;

    public Double distance;

    public String link;

    public String shopTitleDefault;

    public String shopTitleNoLocation;

    public Builder() {
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder shopCode(String shopCode) {
      this.shopCode = shopCode;
      return this;
    }

    public Builder shopName(String shopName) {
      this.shopName = shopName;
      return this;
    }

    public Builder shopAddress(String shopAddress) {
      this.shopAddress = shopAddress;
      return this;
    }

    public Builder distance(Double distance) {
      this.distance = distance;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder shopTitleDefault(String shopTitleDefault) {
      this.shopTitleDefault = shopTitleDefault;
      return this;
    }

    public Builder shopTitleNoLocation(String shopTitleNoLocation) {
      this.shopTitleNoLocation = shopTitleNoLocation;
      return this;
    }

    /**
     * Creates the immutable message from the current field values. The builder stays usable
     * afterwards, and building again picks up any later changes.
     */
    @Override
    public JsdShopDetailForm build() {
      return new JsdShopDetailForm(meta, shopCode, shopName, shopAddress, distance, link, shopTitleDefault, shopTitleNoLocation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JsdShopDetailForm extends ProtoAdapter<JsdShopDetailForm> {
    ProtoAdapter_JsdShopDetailForm() {
      // LENGTH_DELIMITED means this message is written as a length-prefixed block when nested
      // inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, JsdShopDetailForm.class);
    }

    @Override
    public int encodedSize(JsdShopDetailForm value) {
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.shopCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.shopCode) : 0)
          + (value.shopName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.shopName) : 0)
          + (value.shopAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.shopAddress) : 0)
          + (value.distance != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.distance) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.link) : 0)
          + (value.shopTitleDefault != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.shopTitleDefault) : 0)
          + (value.shopTitleNoLocation != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.shopTitleNoLocation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JsdShopDetailForm value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.shopCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.shopCode);
      if (value.shopName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.shopName);
      if (value.shopAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.shopAddress);
      if (value.distance != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.distance);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.link);
      if (value.shopTitleDefault != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.shopTitleDefault);
      if (value.shopTitleNoLocation != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.shopTitleNoLocation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JsdShopDetailForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The value from reader.beginMessage() must be handed back to reader.endMessage() once the loop ends. Meta is
      // decoded through the same reader in between.
      long token = reader.beginMessage();
      int tag;
      // nextTag() returns -1 once this message's bytes are used up. A repeated tag overwrites the
      // builder's value, so the last occurrence wins, meta included.
      while ((tag = reader.nextTag()) != -1) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.shopCode(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.shopName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.shopAddress(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.distance(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 6: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.shopTitleDefault(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.shopTitleNoLocation(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read according to its wire encoding and stored on the
            // builder, so encode writes it back out after a decode and re-encode.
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
    public JsdShopDetailForm redact(JsdShopDetailForm value) {
      Builder builder = value.newBuilder();
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
