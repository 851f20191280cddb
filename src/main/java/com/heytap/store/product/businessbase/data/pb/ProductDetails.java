/*
 * Holds one protobuf message whose only field is a repeated list of ProductDetailInfos under tag
 * 1, converted with Wire. Unlike the optional fields elsewhere, the list is never null: the
 * constructor stores a read-only copy, the Builder starts with an empty mutable list, and an empty
 * list means nothing is written. Decode appends each tag-1 element in arrival order, and every
 * element is sized, written and redacted through ProductDetailInfos.ADAPTER.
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
 * A group of product detail ads.
 */
public final class ProductDetails extends Message<ProductDetails, ProductDetails.Builder> {
  public static final ProtoAdapter<ProductDetails> ADAPTER = new ProtoAdapter_ProductDetails();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.product.businessbase.data.pb.ProductDetailInfos#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ProductDetailInfos> infos;

  public ProductDetails(List<ProductDetailInfos> infos) {
    this(infos, ByteString.EMPTY);
  }

  public ProductDetails(List<ProductDetailInfos> infos, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Read-only copy, so later changes to the builder's list cannot reach this message; Wire
    // rejects a null list here.
    this.infos = com.squareup.wire.internal.Internal.immutableCopyOf("infos", infos);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Gives the builder its own mutable copy, because the message's list is read-only and redact
    // edits the builder's list in place.
    builder.infos = com.squareup.wire.internal.Internal.copyOf("infos", infos);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProductDetails)) return false;
    ProductDetails o = (ProductDetails) other;
    // Lists compare element by element in order, so the same elements in a different order make
    // two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && infos.equals(o.infos);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + infos.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints nothing, giving "ProductDetails{}".
    if (!infos.isEmpty()) builder.append(", infos=").append(infos);
    return builder.replace(0, 2, "ProductDetails{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ProductDetails, Builder> {
    public List<ProductDetailInfos> infos;

    public Builder() {
      infos = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder infos(List<ProductDetailInfos> infos) {
      // Rejects a list holding null elements; the list itself is kept, not copied, until build.
      com.squareup.wire.internal.Internal.checkElementsNotNull(infos);
      this.infos = infos;
      return this;
    }

    @Override
    public ProductDetails build() {
      return new ProductDetails(infos, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ProductDetails extends ProtoAdapter<ProductDetails> {
    ProtoAdapter_ProductDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, ProductDetails.class);
    }

    @Override
    public int encodedSize(ProductDetails value) {
      // A repeated message field has one key and length prefix per element and no outer prefix;
      // e.g. two elements of encoded size 5 cost 2 × (1 + 1 + 5) = 14 bytes, and an empty list
      // costs 0.
      return ProductDetailInfos.ADAPTER.asRepeated().encodedSizeWithTag(1, value.infos)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ProductDetails value) throws IOException {
      ProductDetailInfos.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.infos);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ProductDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence of tag 1 adds one element, so elements may be interleaved with other
          // tags and still keep their relative order.
          case 1: builder.infos.add(ProductDetailInfos.ADAPTER.decode(reader)); break;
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
    public ProductDetails redact(ProductDetails value) {
      Builder builder = value.newBuilder();
      // Redacts each element in place in the builder's copy, leaving the original message's list
      // untouched.
      com.squareup.wire.internal.Internal.redactElements(builder.infos, ProductDetailInfos.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
