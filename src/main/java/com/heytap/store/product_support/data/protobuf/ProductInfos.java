/*
 * Defines an immutable Wire protobuf message with eighteen optional fields under tags 1 to 18: a
 * 64-bit id, thirteen strings, three single nested messages and one repeated list of
 * ActivityLabel. Values are set on the mutable Builder, whose build() hands them and any collected
 * unknown bytes to the full constructor; newBuilder() goes the other way so a message can be
 * copied and altered. The private adapter decodes by feeding each tag it reads into a Builder, and
 * encodes by writing the set fields in tag order followed by the kept unknown bytes. encodedSize
 * and encode must agree field by field, because the size becomes the length prefix whenever this
 * message is written inside another.
 */
package com.heytap.store.product_support.data.protobuf;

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
 * One recommended product with its recommendation trace.
 */
public final class ProductInfos extends Message<ProductInfos, ProductInfos.Builder> {
  /**
   * Shared codec for all instances; the constructor passes it to Message, so encoding, decoding
   * and redaction of any ProductInfos go through ProtoAdapter_ProductInfos.
   */
  public static final ProtoAdapter<ProductInfos> ADAPTER = new ProtoAdapter_ProductInfos();

  private static final long serialVersionUID = 0L;

  /**
   * INT64 is written as a plain varint, so a small positive id takes one or a few bytes but a
   * negative one always takes ten.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long skuId;

  /**
   * Like the other scalar fields, null means absent and is skipped when encoding; an empty string
   * is not null, so it is still written with its key and a zero length.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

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
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nameLabel;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String heytapInfo;

  @WireField(
      tag = 7,
      adapter = "com.heytap.store.product_support.data.protobuf.PriceVo#ADAPTER"
  )
  public final PriceVo priceInfo;

  @WireField(
      tag = 8,
      adapter = "com.heytap.store.product_support.data.protobuf.VipDiscounts#ADAPTER"
  )
  public final VipDiscounts vipDiscounts;

  /**
   * Each element is written as its own tag-9 record, and each tag-9 record read appends one
   * element; an empty list writes no bytes, so empty and absent decode alike.
   */
  @WireField(
      tag = 9,
      adapter = "com.heytap.store.product_support.data.protobuf.ActivityLabel#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ActivityLabel> activityList;

  /**
   * Same type as the list elements but single: a second tag-10 record read replaces the first
   * instead of adding to anything.
   */
  @WireField(
      tag = 10,
      adapter = "com.heytap.store.product_support.data.protobuf.ActivityLabel#ADAPTER"
  )
  public final ActivityLabel placeholderLabel;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String transparent;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String weight;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sceneId;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String expId;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String strategyId;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String retrieveId;

  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String logId;

  /**
   * Kept as text rather than a bool; nothing here interprets its value.
   */
  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String isRecommendation;

  /**
   * For messages made in code: it records no unknown bytes.
   */
  public ProductInfos(Long skuId, String title, String url, String link, String nameLabel, String heytapInfo, PriceVo priceInfo, VipDiscounts vipDiscounts, List<ActivityLabel> activityList, ActivityLabel placeholderLabel, String transparent, String weight, String sceneId, String expId, String strategyId, String retrieveId, String logId, String isRecommendation) {
    this(skuId, title, url, link, nameLabel, heytapInfo, priceInfo, vipDiscounts, activityList, placeholderLabel, transparent, weight, sceneId, expId, strategyId, retrieveId, logId, isRecommendation, ByteString.EMPTY);
  }

  /**
   * Used by Builder.build() and therefore by decoding; unknownFields holds the raw bytes of tags
   * this class does not know, so they survive a decode and re-encode.
   */
  public ProductInfos(Long skuId, String title, String url, String link, String nameLabel, String heytapInfo, PriceVo priceInfo, VipDiscounts vipDiscounts, List<ActivityLabel> activityList, ActivityLabel placeholderLabel, String transparent, String weight, String sceneId, String expId, String strategyId, String retrieveId, String logId, String isRecommendation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.skuId = skuId;
    this.title = title;
    this.url = url;
    this.link = link;
    this.nameLabel = nameLabel;
    this.heytapInfo = heytapInfo;
    this.priceInfo = priceInfo;
    this.vipDiscounts = vipDiscounts;
    // Stores an unmodifiable copy, so later edits to the list passed in, such as the Builder's own
    // list, do not reach this message.
    this.activityList = com.squareup.wire.internal.Internal.immutableCopyOf("activityList", activityList);
    this.placeholderLabel = placeholderLabel;
    this.transparent = transparent;
    this.weight = weight;
    this.sceneId = sceneId;
    this.expId = expId;
    this.strategyId = strategyId;
    this.retrieveId = retrieveId;
    this.logId = logId;
    this.isRecommendation = isRecommendation;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder; nested messages are passed by
   * reference, while the list is copied into a mutable one so the builder can add or remove
   * elements without touching this message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.skuId = skuId;
    builder.title = title;
    builder.url = url;
    builder.link = link;
    builder.nameLabel = nameLabel;
    builder.heytapInfo = heytapInfo;
    builder.priceInfo = priceInfo;
    builder.vipDiscounts = vipDiscounts;
    builder.activityList = com.squareup.wire.internal.Internal.copyOf("activityList", activityList);
    builder.placeholderLabel = placeholderLabel;
    builder.transparent = transparent;
    builder.weight = weight;
    builder.sceneId = sceneId;
    builder.expId = expId;
    builder.strategyId = strategyId;
    builder.retrieveId = retrieveId;
    builder.logId = logId;
    builder.isRecommendation = isRecommendation;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown bytes count toward equality, so a decoded message carrying an extra unknown tag
   * differs from one built with the same known fields. Internal.equals treats two nulls as equal;
   * activityList is compared directly because the constructor always assigns it.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ProductInfos)) return false;
    ProductInfos o = (ProductInfos) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(skuId, o.skuId)
        && com.squareup.wire.internal.Internal.equals(title, o.title)
        && com.squareup.wire.internal.Internal.equals(url, o.url)
        && com.squareup.wire.internal.Internal.equals(link, o.link)
        && com.squareup.wire.internal.Internal.equals(nameLabel, o.nameLabel)
        && com.squareup.wire.internal.Internal.equals(heytapInfo, o.heytapInfo)
        && com.squareup.wire.internal.Internal.equals(priceInfo, o.priceInfo)
        && com.squareup.wire.internal.Internal.equals(vipDiscounts, o.vipDiscounts)
        && activityList.equals(o.activityList)
        && com.squareup.wire.internal.Internal.equals(placeholderLabel, o.placeholderLabel)
        && com.squareup.wire.internal.Internal.equals(transparent, o.transparent)
        && com.squareup.wire.internal.Internal.equals(weight, o.weight)
        && com.squareup.wire.internal.Internal.equals(sceneId, o.sceneId)
        && com.squareup.wire.internal.Internal.equals(expId, o.expId)
        && com.squareup.wire.internal.Internal.equals(strategyId, o.strategyId)
        && com.squareup.wire.internal.Internal.equals(retrieveId, o.retrieveId)
        && com.squareup.wire.internal.Internal.equals(logId, o.logId)
        && com.squareup.wire.internal.Internal.equals(isRecommendation, o.isRecommendation);
  }

  /**
   * Caches the result in Message's hashCode field, where 0 means not yet computed; a message whose
   * hash truly comes out as 0 is recomputed on each call and gets the same value. Each step is
   * result * 37 + fieldHash, with null counting as 0, in the same field order as equals.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (skuId != null ? skuId.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (nameLabel != null ? nameLabel.hashCode() : 0);
      result = result * 37 + (heytapInfo != null ? heytapInfo.hashCode() : 0);
      result = result * 37 + (priceInfo != null ? priceInfo.hashCode() : 0);
      result = result * 37 + (vipDiscounts != null ? vipDiscounts.hashCode() : 0);
      // The list adds its List hash rather than 0 when empty; an empty List hashes to 1, so this
      // step yields result * 37 + 1.
      result = result * 37 + activityList.hashCode();
      result = result * 37 + (placeholderLabel != null ? placeholderLabel.hashCode() : 0);
      result = result * 37 + (transparent != null ? transparent.hashCode() : 0);
      result = result * 37 + (weight != null ? weight.hashCode() : 0);
      result = result * 37 + (sceneId != null ? sceneId.hashCode() : 0);
      result = result * 37 + (expId != null ? expId.hashCode() : 0);
      result = result * 37 + (strategyId != null ? strategyId.hashCode() : 0);
      result = result * 37 + (retrieveId != null ? retrieveId.hashCode() : 0);
      result = result * 37 + (logId != null ? logId.hashCode() : 0);
      result = result * 37 + (isRecommendation != null ? isRecommendation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (skuId != null) builder.append(", skuId=").append(skuId);
    if (title != null) builder.append(", title=").append(title);
    if (url != null) builder.append(", url=").append(url);
    if (link != null) builder.append(", link=").append(link);
    if (nameLabel != null) builder.append(", nameLabel=").append(nameLabel);
    if (heytapInfo != null) builder.append(", heytapInfo=").append(heytapInfo);
    if (priceInfo != null) builder.append(", priceInfo=").append(priceInfo);
    if (vipDiscounts != null) builder.append(", vipDiscounts=").append(vipDiscounts);
    // Printed only when non-empty, matching how an empty repeated field writes no bytes.
    if (!activityList.isEmpty()) builder.append(", activityList=").append(activityList);
    if (placeholderLabel != null) builder.append(", placeholderLabel=").append(placeholderLabel);
    if (transparent != null) builder.append(", transparent=").append(transparent);
    if (weight != null) builder.append(", weight=").append(weight);
    if (sceneId != null) builder.append(", sceneId=").append(sceneId);
    if (expId != null) builder.append(", expId=").append(expId);
    if (strategyId != null) builder.append(", strategyId=").append(strategyId);
    if (retrieveId != null) builder.append(", retrieveId=").append(retrieveId);
    if (logId != null) builder.append(", logId=").append(logId);
    if (isRecommendation != null) builder.append(", isRecommendation=").append(isRecommendation);
    // Every part starts with ", ", and replacing the first two characters with the class name and
    // brace drops that leading separator. With skuId 5 and title A, ", skuId=5, title=A" becomes
    // ProductInfos{skuId=5, title=A}; with nothing set the buffer is empty, replace clamps its end
    // to 0, and the result is ProductInfos{}.
    return builder.replace(0, 2, "ProductInfos{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chained setters; nothing
   * is checked until build(), which passes them to the full constructor together with any unknown
   * bytes added during decoding or copied by newBuilder().
   */
  public static final class Builder extends Message.Builder<ProductInfos, Builder> {
    public Long skuId;
    public String title;
    public String url;
    public String link;
    public String nameLabel;
    public String heytapInfo;
    public PriceVo priceInfo;
    public VipDiscounts vipDiscounts;
    public List<ActivityLabel> activityList;
    public ActivityLabel placeholderLabel;
    public String transparent;
    public String weight;
    public String sceneId;
    public String expId;
    public String strategyId;
    public String retrieveId;
    public String logId;
    public String isRecommendation;

    /**
     * Starts with an empty mutable list so decode can append tag-9 elements straight onto it
     * without calling activityList(...).
     */
    public Builder() {
      activityList = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder skuId(Long skuId) {
      this.skuId = skuId;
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

    public Builder nameLabel(String nameLabel) {
      this.nameLabel = nameLabel;
      return this;
    }

    public Builder heytapInfo(String heytapInfo) {
      this.heytapInfo = heytapInfo;
      return this;
    }

    public Builder priceInfo(PriceVo priceInfo) {
      this.priceInfo = priceInfo;
      return this;
    }

    public Builder vipDiscounts(VipDiscounts vipDiscounts) {
      this.vipDiscounts = vipDiscounts;
      return this;
    }

    /**
     * Rejects a list holding null elements, then keeps the caller's list itself rather than a
     * copy, so changes made to it before build() still show up; build() takes the copy.
     */
    public Builder activityList(List<ActivityLabel> activityList) {
      com.squareup.wire.internal.Internal.checkElementsNotNull(activityList);
      this.activityList = activityList;
      return this;
    }

    public Builder placeholderLabel(ActivityLabel placeholderLabel) {
      this.placeholderLabel = placeholderLabel;
      return this;
    }

    public Builder transparent(String transparent) {
      this.transparent = transparent;
      return this;
    }

    public Builder weight(String weight) {
      this.weight = weight;
      return this;
    }

    public Builder sceneId(String sceneId) {
      this.sceneId = sceneId;
      return this;
    }

    public Builder expId(String expId) {
      this.expId = expId;
      return this;
    }

    public Builder strategyId(String strategyId) {
      this.strategyId = strategyId;
      return this;
    }

    public Builder retrieveId(String retrieveId) {
      this.retrieveId = retrieveId;
      return this;
    }

    public Builder logId(String logId) {
      this.logId = logId;
      return this;
    }

    public Builder isRecommendation(String isRecommendation) {
      this.isRecommendation = isRecommendation;
      return this;
    }

    /**
     * Can be called more than once; each call makes a new message from the builder's current
     * state.
     */
    @Override
    public ProductInfos build() {
      return new ProductInfos(skuId, title, url, link, nameLabel, heytapInfo, priceInfo, vipDiscounts, activityList, placeholderLabel, transparent, weight, sceneId, expId, strategyId, retrieveId, logId, isRecommendation, super.buildUnknownFields());
    }
  }

  /**
   * LENGTH_DELIMITED makes Wire write this message, when nested, as a length-prefixed block of
   * bytes.
   */
  private static final class ProtoAdapter_ProductInfos extends ProtoAdapter<ProductInfos> {
    ProtoAdapter_ProductInfos() {
      super(FieldEncoding.LENGTH_DELIMITED, ProductInfos.class);
    }

    /**
     * Each set field costs its key, plus a length prefix and the payload for strings and messages.
     * The key is (tag << 3) | wireType as a varint, so tags 1 to 15 fit in one byte, while tag 16
     * gives 16 << 3 | 2 = 130, which is above 127 and needs two. Thus title "ab" costs 1 + 1 + 2 =
     * 4 bytes and logId "ab" costs 2 + 1 + 2 = 5. Unknown fields add their raw byte count.
     */
    @Override
    public int encodedSize(ProductInfos value) {
      return (value.skuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.skuId) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.url) : 0)
          + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.link) : 0)
          + (value.nameLabel != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.nameLabel) : 0)
          + (value.heytapInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.heytapInfo) : 0)
          + (value.priceInfo != null ? PriceVo.ADAPTER.encodedSizeWithTag(7, value.priceInfo) : 0)
          + (value.vipDiscounts != null ? VipDiscounts.ADAPTER.encodedSizeWithTag(8, value.vipDiscounts) : 0)
          + ActivityLabel.ADAPTER.asRepeated().encodedSizeWithTag(9, value.activityList)
          + (value.placeholderLabel != null ? ActivityLabel.ADAPTER.encodedSizeWithTag(10, value.placeholderLabel) : 0)
          + (value.transparent != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.transparent) : 0)
          + (value.weight != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.weight) : 0)
          + (value.sceneId != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.sceneId) : 0)
          + (value.expId != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.expId) : 0)
          + (value.strategyId != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.strategyId) : 0)
          + (value.retrieveId != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.retrieveId) : 0)
          + (value.logId != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.logId) : 0)
          + (value.isRecommendation != null ? ProtoAdapter.STRING.encodedSizeWithTag(18, value.isRecommendation) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes known fields in tag order, skipping nulls, then appends the unknown bytes as they
     * were kept, so they land after the known fields even if they were interleaved in the input.
     * Any change here needs the matching change in encodedSize.
     */
    @Override
    public void encode(ProtoWriter writer, ProductInfos value) throws IOException {
      if (value.skuId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.skuId);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url);
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.link);
      if (value.nameLabel != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.nameLabel);
      if (value.heytapInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.heytapInfo);
      if (value.priceInfo != null) PriceVo.ADAPTER.encodeWithTag(writer, 7, value.priceInfo);
      if (value.vipDiscounts != null) VipDiscounts.ADAPTER.encodeWithTag(writer, 8, value.vipDiscounts);
      // An empty list writes nothing; otherwise each element is written as a separate tag-9 record
      // with its own length prefix.
      ActivityLabel.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.activityList);
      if (value.placeholderLabel != null) ActivityLabel.ADAPTER.encodeWithTag(writer, 10, value.placeholderLabel);
      if (value.transparent != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.transparent);
      if (value.weight != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.weight);
      if (value.sceneId != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.sceneId);
      if (value.expId != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.expId);
      if (value.strategyId != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.strategyId);
      if (value.retrieveId != null) ProtoAdapter.STRING.encodeWithTag(writer, 16, value.retrieveId);
      if (value.logId != null) ProtoAdapter.STRING.encodeWithTag(writer, 17, value.logId);
      if (value.isRecommendation != null) ProtoAdapter.STRING.encodeWithTag(writer, 18, value.isRecommendation);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * beginMessage and endMessage bracket this message's bytes, and nextTag returns -1 at their
     * end. If a tag appears twice, the setter cases keep the last value, nested messages included,
     * while tag 9 appends, so list order follows byte order.
     */
    @Override
    public ProductInfos decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.skuId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.nameLabel(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.heytapInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.priceInfo(PriceVo.ADAPTER.decode(reader)); break;
          case 8: builder.vipDiscounts(VipDiscounts.ADAPTER.decode(reader)); break;
          case 9: builder.activityList.add(ActivityLabel.ADAPTER.decode(reader)); break;
          case 10: builder.placeholderLabel(ActivityLabel.ADAPTER.decode(reader)); break;
          case 11: builder.transparent(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.weight(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.sceneId(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.expId(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.strategyId(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.retrieveId(ProtoAdapter.STRING.decode(reader)); break;
          case 17: builder.logId(ProtoAdapter.STRING.decode(reader)); break;
          case 18: builder.isRecommendation(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and kept on the
          // builder, so encoding the message again writes it back out.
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

    /**
     * Returns a copy whose nested messages have gone through their own adapters' redact and whose
     * unknown bytes are dropped; no field here is marked redacted, so the id and the strings are
     * kept as they are.
     */
    @Override
    public ProductInfos redact(ProductInfos value) {
      Builder builder = value.newBuilder();
      if (builder.priceInfo != null) builder.priceInfo = PriceVo.ADAPTER.redact(builder.priceInfo);
      if (builder.vipDiscounts != null) builder.vipDiscounts = VipDiscounts.ADAPTER.redact(builder.vipDiscounts);
      // Replaces elements in the builder's own mutable copy from newBuilder, so the original
      // message's list is left untouched.
      com.squareup.wire.internal.Internal.redactElements(builder.activityList, ActivityLabel.ADAPTER);
      if (builder.placeholderLabel != null) builder.placeholderLabel = ActivityLabel.ADAPTER.redact(builder.placeholderLabel);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
