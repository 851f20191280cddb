/*
 * Holds one protobuf message of five optional fields, id and skuId as 64-bit integers and title,
 * url and link as strings, and converts it with Wire. It is the element type of the list in
 * ProductDetails, whose adapter sizes, writes and reads each element through this class's ADAPTER.
 * Encode writes non-null fields in tag order; decode rebuilds through a Builder and keeps unknown
 * tags.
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
 * An ad on the product detail page.
 */
public final class ProductDetailInfos extends Message<ProductDetailInfos, ProductDetailInfos.Builder> {
  /**
   * Also used element by element by ProductDetails for its repeated infos field.
   */
  public static final ProtoAdapter<ProductDetailInfos> ADAPTER = new ProtoAdapter_ProductDetailInfos();

  private static final long serialVersionUID = 0L;

  /**
   * Boxed so absence stays distinct from 0; nothing in this code links id to skuId.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * url and link are separate plain strings; no format check is done on either.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long skuId;

  public ProductDetailInfos(Long id, String title, String url, String link, Long skuId) {
    this(id, title, url, link, skuId, ByteString.EMPTY);
  }

  /**
   * Every value is stored as given, so a message may carry none of the five fields; decoding empty
   * bytes gives exactly that.
   */
  public ProductDetailInfos(Long id, String title, String url, String link, Long skuId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.title = title;
    this.url = url;
    this.link = link;
    this.skuId = skuId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.title = title;
    builder.url = url;
    builder.link = link;
    builder.skuId = skuId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProductDetailInfos)) return false;
    ProductDetailInfos o = (ProductDetailInfos) other;
    // Compares field by field with null-safe checks after the unknown bytes, so a null title and
    // an empty title are not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(id, o.id)
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(url, o.url)
        && com.squareup.wire.internal.Internal.equals(link, o.link)
        && com.squareup.wire.internal.Internal.equals(skuId, o.skuId);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // INT64 values hash via Long.hashCode, folding the high and low 32 bits together, so large
      // ids still spread across the int range.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (skuId != null ? skuId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (title != null) builder.append(", title=").append(title);
    if (url != null) builder.append(", url=").append(url);
    if (link != null) builder.append(", link=").append(link);
    if (skuId != null) builder.append(", skuId=").append(skuId);
    // Strings print without quotes or escaping, e.g. title "A" and url "u" give
    // "ProductDetailInfos{title=A, url=u}".
    return builder.replace(0, 2, "ProductDetailInfos{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProductDetailInfos, Builder> {
    public Long id;
    public String title;
    public String url;
    public String link;
    public Long skuId;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder skuId(Long skuId) {
      this.skuId = skuId;
      return this;
    }

    @Override
    public ProductDetailInfos build() {
      // No field is required, so build never fails on missing values.
      return new ProductDetailInfos(id, title, url, link, skuId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProductDetailInfos extends ProtoAdapter<ProductDetailInfos> {
    ProtoAdapter_ProductDetailInfos() {
      super(FieldEncoding.LENGTH_DELIMITED, ProductDetailInfos.class);
    }

    @Override
    public int encodedSize(ProductDetailInfos value) {
      // Both 64-bit fields are varints: id 1 costs 2 bytes with its key, while a negative skuId
      // costs 11. Strings add key, length varint and UTF-8 bytes, e.g. a title of 200 ASCII
      // characters costs 1 + 2 + 200 = 203.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.link) : 0)
          + (value.skuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.skuId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProductDetailInfos value) throws IOException {
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.link);
      // Unknown bytes follow the last known field; with every field null only the unknown bytes,
      // possibly none, are written.
      if (value.skuId != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.skuId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProductDetailInfos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Decoding ends when nextTag returns -1; fields may arrive in any order and a repeated tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.skuId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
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
    public ProductDetailInfos redact(ProductDetailInfos value) {
      // Keeps all five known fields and drops only unknown ones, since no field is marked
      // redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
