/*
 * Holds a meta block at tag 1, two optional booleans at tags 2 and 3 and a repeated string list at
 * tag 4, and turns it into protobuf bytes and back through the static ADAPTER. Decoding fills a
 * Builder tag by tag and calls build at the end of the input, while newBuilder copies an existing
 * message into a Builder for edits. Tags this class has no field for are kept as unknown fields,
 * written back on encode and counted in equals; redact drops them.
 */
package com.heytap.store.protobuf;

import com.heytap.store.base.core.protobuf.Meta;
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
 * App switches: native product detail page, product detail recommendations, pull-to-refresh tips.
 */
public final class AppSwitchForm extends Message<AppSwitchForm, AppSwitchForm.Builder> {
  /**
   * Every constructor hands this adapter to the Message superclass, so encoding any instance runs
   * through ProtoAdapter_AppSwitchForm below.
   */
  public static final ProtoAdapter<AppSwitchForm> ADAPTER = new ProtoAdapter_AppSwitchForm();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.base.core.protobuf.Meta#ADAPTER"
  )
  public final Meta meta;

  /**
   * Null means the value was absent on the wire, which differs from false; encode and encodedSize
   * both skip a null.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean productDetailSwitch;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean goodsDetailRecommendSwitch;

  /**
   * Each tag 4 occurrence in the input adds one string, in arrival order.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> refreshTexts;

  public AppSwitchForm(Meta meta, Boolean productDetailSwitch, Boolean goodsDetailRecommendSwitch, List<String> refreshTexts) {
    this(meta, productDetailSwitch, goodsDetailRecommendSwitch, refreshTexts, ByteString.EMPTY);
  }

  public AppSwitchForm(Meta meta, Boolean productDetailSwitch, Boolean goodsDetailRecommendSwitch, List<String> refreshTexts, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.meta = meta;
    this.productDetailSwitch = productDetailSwitch;
    this.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
    this.refreshTexts = com.squareup.wire.internal.Internal.immutableCopyOf("refreshTexts", refreshTexts);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.meta = meta;
    builder.productDetailSwitch = productDetailSwitch;
    builder.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
    builder.refreshTexts = com.squareup.wire.internal.Internal.copyOf("refreshTexts", refreshTexts);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AppSwitchForm)) return false;
    AppSwitchForm o = (AppSwitchForm) other;
    // Unknown fields count toward equality, so equal known values with different extra tags are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(meta, o.meta)
        && com.squareup.wire.internal.Internal.equals(productDetailSwitch, o.productDetailSwitch)
        && com.squareup.wire.internal.Internal.equals(goodsDetailRecommendSwitch, o.goodsDetailRecommendSwitch)
        && refreshTexts.equals(o.refreshTexts);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field; 0 marks it as not yet computed, so
    // a message whose real hash is 0 recomputes on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields fold in with factor 37 in declaration order; e.g. with unknown-field hash h and a
      // null meta the partial result is h*37, so reordering these lines changes every hash.
      result = result * 37 + (meta != null ? meta.hashCode() : 0);
      result = result * 37 + (productDetailSwitch != null ? productDetailSwitch.hashCode() : 0);
      result = result * 37 + (goodsDetailRecommendSwitch != null ? goodsDetailRecommendSwitch.hashCode() : 0);
      result = result * 37 + refreshTexts.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (meta != null) builder.append(", meta=").append(meta);
    if (productDetailSwitch != null) builder.append(", productDetailSwitch=").append(productDetailSwitch);
    if (goodsDetailRecommendSwitch != null) builder.append(", goodsDetailRecommendSwitch=").append(goodsDetailRecommendSwitch);
    if (!refreshTexts.isEmpty()) builder.append(", refreshTexts=").append(refreshTexts);
    // Each appended part starts with ", "; replacing the first two characters turns that prefix
    // into the class name, and with nothing appended the result is AppSwitchForm{}.
    return builder.replace(0, 2, "AppSwitchForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AppSwitchForm, Builder> {
    public Meta meta;
    public Boolean productDetailSwitch;
    public Boolean goodsDetailRecommendSwitch;
    public List<String> refreshTexts;

    public Builder() {
      // decode appends to this list directly rather than through refreshTexts(), so it must exist
      // before any tag 4 is read.
      refreshTexts = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder meta(Meta meta) {
      this.meta = meta;
      return this;
    }

    public Builder productDetailSwitch(Boolean productDetailSwitch) {
      this.productDetailSwitch = productDetailSwitch;
      return this;
    }

    public Builder goodsDetailRecommendSwitch(Boolean goodsDetailRecommendSwitch) {
      this.goodsDetailRecommendSwitch = goodsDetailRecommendSwitch;
      return this;
    }

    public Builder refreshTexts(List<String> refreshTexts) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(refreshTexts);
      // The caller's list itself is stored, so changes the caller makes to it before build reach
      // the built message.
      this.refreshTexts = refreshTexts;
      return this;
    }

    @Override
    public AppSwitchForm build() {
      return new AppSwitchForm(meta, productDetailSwitch, goodsDetailRecommendSwitch, refreshTexts, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AppSwitchForm extends ProtoAdapter<AppSwitchForm> {
    ProtoAdapter_AppSwitchForm() {
      // Length-delimited encoding is what lets this message sit nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, AppSwitchForm.class);
    }

    @Override
    public int encodedSize(AppSwitchForm value) {
      // Must count exactly the bytes encode writes: the same null checks, tags and adapters, plus
      // the raw unknown-field bytes.
      return (value.meta != null ? Meta.ADAPTER.encodedSizeWithTag(1, value.meta) : 0)
          + (value.productDetailSwitch != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.productDetailSwitch) : 0)
          + (value.goodsDetailRecommendSwitch != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.goodsDetailRecommendSwitch) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.refreshTexts)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AppSwitchForm value) throws IOException {
      if (value.meta != null) Meta.ADAPTER.encodeWithTag(writer, 1, value.meta);
      if (value.productDetailSwitch != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.productDetailSwitch);
      if (value.goodsDetailRecommendSwitch != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.goodsDetailRecommendSwitch);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.refreshTexts);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AppSwitchForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; for tags 1 to 3 a later occurrence
      // overwrites an earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.meta(Meta.ADAPTER.decode(reader)); break;
          case 2: builder.productDetailSwitch(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.goodsDetailRecommendSwitch(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.refreshTexts.add(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read in its own wire encoding and kept, so fields this class has no
          // slot for survive a decode and re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested message opened with this token before the builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AppSwitchForm redact(AppSwitchForm value) {
      Builder builder = value.newBuilder();
      if (builder.meta != null) builder.meta = Meta.ADAPTER.redact(builder.meta);
      // Both switches and the string list stay as they are; only meta goes through its adapter's
      // redact and unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
