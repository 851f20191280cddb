/*
 * Holds an optional meta value and a list of product details as an immutable Wire protobuf
 * message. The Builder is used to construct instances, and the nested adapter converts between an
 * instance and the protobuf wire format. The adapter's decode fills a Builder field by field and
 * then calls build. encode and encodedSize walk the same fields in the same order: meta under tag
 * 1, then each detail under tag 2, then any unknown fields kept from decoding. equals, hashCode
 * and toString work by field value.
 */
package com.heytap.store.product.businessbase.data.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * The product detail page's ads.
 */
public final class Products extends Message<Products, Products.Builder> {
  public static final ProtoAdapter<Products> ADAPTER = new ProtoAdapter_Products();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.product.businessbase.data.pb.Meta#ADAPTER"
  )
  public final Meta meta;

  @WireField(
      tag = 2,
      adapter = "com.heytap.store.product.businessbase.data.pb.ProductDetails#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ProductDetails> details;

  public Products(Meta meta, List<ProductDetails> details) {
    this(meta, details, ByteString.EMPTY);
  }

  public Products(Meta meta, List<ProductDetails> details, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    // equals, hashCode and toString all call methods on details without a null check, so this
    // field is relied on to be non-null.
    this.details = com.squareup.wire.internal.Internal.immutableCopyOf("details", details);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.details = com.squareup.wire.internal.Internal.copyOf("details", details);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Products)) return false;
    Products o = (Products) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && details.equals(o.details);
  }

  @Override
  public int hashCode() {
    // Uses the hashCode field inherited from Message as a cache, where 0 means not yet computed. A
    // message whose hash works out to exactly 0 is therefore recomputed on each call. With
    // unknown-field hash u, meta hash m and list hash d, the result is (u*37+m)*37+d.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + details.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (!details.isEmpty()) builder.append(", details=").append(details);
    // Each present field adds a leading ", ", and replacing the first two characters swaps that
    // separator for the class prefix. With no meta and an empty list the buffer is empty, and the
    // result is "Products{}".
    return builder.replace(0, 2, "Products{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Products, Builder> {
    public Meta meta;
    public List<ProductDetails> details;

    public Builder() {
      // decode appends to this list directly through builder.details.add, so the list must start
      // non-null and mutable.
      details = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder details(List<ProductDetails> details) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(details);
      this.details = details;
      return this;
    }

    @Override
    public Products build() {
      return new Products(meta, details, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Products extends ProtoAdapter<Products> {
    ProtoAdapter_Products() {
      super(FieldEncoding.LENGTH_DELIMITED, Products.class);
    }

    @Override
    public int encodedSize(Products value) {
      // Must count exactly the bytes encode writes. An absent meta adds nothing, and the repeated
      // adapter adds one tag and length for each detail.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + ProductDetails.ADAPTER.asRepeated().encodedSizeWithTag(2, value.details)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Products value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      ProductDetails.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.details);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Products decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. The token from beginMessage has to
      // be passed back to endMessage once the loop ends.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 occurs more than once, each occurrence replaces the previous value, so the
          // last one wins.
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          // Each occurrence of tag 2 appends one element, so the list keeps wire order.
          case 2: builder.details.add(ProductDetails.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read raw according to its wire type and kept on the builder,
            // so encode writes it back out after the known fields.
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
    public Products redact(Products value) {
      Builder builder = value.newBuilder();
      // Redaction also reaches into the nested meta and into every detail element; unknown fields
      // are then dropped.
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      com.squareup.wire.internal.Internal.redactElements(builder.details, ProductDetails.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
