/*
 * Defines an immutable protobuf message, built with the Wire library, that holds a recipient's
 * contact and address strings, a repeated list of GoodsForm entries, and shop and shipping
 * strings. Instances come from the constructors or the nested Builder, and newBuilder copies a
 * message back into a Builder for edits. The private adapter converts messages to and from wire
 * bytes. Its decode walks tags into a Builder and calls build, while encode and encodedSize visit
 * the same fields in tag order. Tags not recognized here are kept as raw unknown fields, so they
 * survive a decode followed by an encode.
 */
package com.heytap.store.payment.data;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class OrderDetailForm extends Message<OrderDetailForm, OrderDetailForm.Builder> {
  /**
   * Shared adapter that reads, writes, sizes and redacts this message; every constructor hands it
   * to the Message base class.
   */
  public static final ProtoAdapter<OrderDetailForm> ADAPTER = new ProtoAdapter_OrderDetailForm();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing shown applies these defaults, so a string field that is never set, or is absent from
   * decoded bytes, stays null rather than taking one of these values.
   */
  public static final String DEFAULT_RECEIVENAME = "";

  public static final String DEFAULT_MOBILE = "";

  public static final String DEFAULT_PROVINCE = "";

  public static final String DEFAULT_CITY = "";

  public static final String DEFAULT_DISTRICT = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_SHIPPINGNAME = "";

  public static final String DEFAULT_SHOPNAME = "";

  public static final String DEFAULT_SHOPPHONE = "";

  public static final String DEFAULT_SHOPADDRESS = "";

  @WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String receiveName;

  @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String mobile;

  @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String province;

  @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String city;

  @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String district;

  @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String address;

  /**
   * Repeated tag 7: each occurrence on the wire is one GoodsForm element, kept in arrival order.
   * Unlike the string fields this is always a list, and an empty list means no goods.
   */
  @WireField(tag = 7, adapter = "com.homestead.model.protobuf.GoodsForm#ADAPTER", label = WireField.Label.REPEATED)
  public final List<GoodsForm> goodsList;

  @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String shippingName;

  @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String shopName;

  @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String shopPhone;

  @WireField(tag = 11, adapter = "com.squareup.wire.ProtoAdapter#STRING")
  public final String shopAddress;

  public OrderDetailForm(String receiveName, String mobile, String province, String city,
                         String district, String address, List<GoodsForm> goodsList,
                         String shippingName, String shopName, String shopPhone,
                         String shopAddress) {
    // Convenience form for a message with no unknown fields, passing the empty ByteString.
    this(receiveName, mobile, province, city, district, address, goodsList, shippingName, shopName, shopPhone, shopAddress, ByteString.EMPTY);
  }

  public OrderDetailForm(String receiveName, String mobile, String province, String city,
                         String district, String address, List<GoodsForm> goodsList,
                         String shippingName, String shopName, String shopPhone,
                         String shopAddress, ByteString unknownFields) {
    // The base class keeps the unknown field bytes, which encode writes back after the known
    // fields.
    super(ADAPTER, unknownFields);
    this.receiveName = receiveName;
    this.mobile = mobile;
    this.province = province;
    this.city = city;
    this.district = district;
    this.address = address;
    // Stores an immutable copy, so later changes to the caller's or a builder's list do not alter
    // this message.
    this.goodsList = com.squareup.wire.internal.Internal.immutableCopyOf("goodsList", goodsList);
    this.shippingName = shippingName;
    this.shopName = shopName;
    this.shopPhone = shopPhone;
    this.shopAddress = shopAddress;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.receiveName = receiveName;
    builder.mobile = mobile;
    builder.province = province;
    builder.city = city;
    builder.district = district;
    builder.address = address;
    // Takes a mutable copy, so adding to or removing from the builder's list leaves this message's
    // immutable list untouched.
    builder.goodsList = com.squareup.wire.internal.Internal.copyOf("goodsList", goodsList);
    builder.shippingName = shippingName;
    builder.shopName = shopName;
    builder.shopPhone = shopPhone;
    builder.shopAddress = shopAddress;
    // Carries the unknown fields across, so a message rebuilt from this builder re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderDetailForm)) return false;
    OrderDetailForm o = (OrderDetailForm) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognized tags are not equal. goodsList is compared without a null check
    // because the constructor always stores a list.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(receiveName, o.receiveName)
        && com.squareup.wire.internal.Internal.equals(mobile, o.mobile)
        && com.squareup.wire.internal.Internal.equals(province, o.province)
        && com.squareup.wire.internal.Internal.equals(city, o.city)
        && com.squareup.wire.internal.Internal.equals(district, o.district)
        && com.squareup.wire.internal.Internal.equals(address, o.address)
        && goodsList.equals(o.goodsList)
        && com.squareup.wire.internal.Internal.equals(shippingName, o.shippingName)
        && com.squareup.wire.internal.Internal.equals(shopName, o.shopName)
        && com.squareup.wire.internal.Internal.equals(shopPhone, o.shopPhone)
        && com.squareup.wire.internal.Internal.equals(shopAddress, o.shopAddress);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, with zero meaning not yet computed. A message
    // whose real hash is zero is simply recomputed on each call, which still gives the same value.
    int result = this.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field, so position
      // matters: swapping the mobile and province values changes the hash. Null strings add 0, and
      // int overflow just wraps.
      result = result * 37 + (receiveName != null ? receiveName.hashCode() : 0);
      result = result * 37 + (mobile != null ? mobile.hashCode() : 0);
      result = result * 37 + (province != null ? province.hashCode() : 0);
      result = result * 37 + (city != null ? city.hashCode() : 0);
      result = result * 37 + (district != null ? district.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + goodsList.hashCode();
      result = result * 37 + (shippingName != null ? shippingName.hashCode() : 0);
      result = result * 37 + (shopName != null ? shopName.hashCode() : 0);
      result = result * 37 + (shopPhone != null ? shopPhone.hashCode() : 0);
      result = result * 37 + (shopAddress != null ? shopAddress.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Fields are appended only when set, each with a leading comma and space.
    StringBuilder builder = new StringBuilder();
    if (receiveName != null) builder.append(", receiveName=").append(receiveName);
    if (mobile != null) builder.append(", mobile=").append(mobile);
    if (province != null) builder.append(", province=").append(province);
    if (city != null) builder.append(", city=").append(city);
    if (district != null) builder.append(", district=").append(district);
    if (address != null) builder.append(", address=").append(address);
    if (!goodsList.isEmpty()) builder.append(", goodsList=").append(goodsList);
    if (shippingName != null) builder.append(", shippingName=").append(shippingName);
    if (shopName != null) builder.append(", shopName=").append(shopName);
    if (shopPhone != null) builder.append(", shopPhone=").append(shopPhone);
    if (shopAddress != null) builder.append(", shopAddress=").append(shopAddress);
    // Swaps the first leading comma and space for the class name and brace. With only receiveName
    // "A" set, ", receiveName=A" becomes "OrderDetailForm{receiveName=A}". With nothing set the
    // buffer is empty, replace clamps its end to zero, and the result is "OrderDetailForm{}".
    return builder.replace(0, 2, "OrderDetailForm{").append('}').toString();
  }

  /**
   * Mutable, unsynchronized holder for field values; its setters return the builder for chaining,
   * and build creates the immutable message.
   */
  public static final class Builder extends Message.Builder<OrderDetailForm, Builder> {
    public String receiveName;

    public String mobile;

    public String province;

    public String city;

    public String district;

    public String address;

    public List<GoodsForm> goodsList;

    public String shippingName;

    public String shopName;

    public String shopPhone;

    public String shopAddress;

    public Builder() {
      // Starts with an empty mutable list so that decode can append goods directly without a null
      // check.
      goodsList = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder receiveName(String receiveName) {
      this.receiveName = receiveName;
      return this;
    }

    public Builder mobile(String mobile) {
      this.mobile = mobile;
      return this;
    }

    public Builder province(String province) {
      this.province = province;
      return this;
    }

    public Builder city(String city) {
      this.city = city;
      return this;
    }

    public Builder district(String district) {
      this.district = district;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder goodsList(List<GoodsForm> goodsList) {
      // Rejects a list that holds a null element, then stores the given list itself. The immutable
      // copy is taken only when build runs, so changes the caller makes before build still show
      // up.
      com.squareup.wire.internal.Internal.checkElementsNotNull(goodsList);
      this.goodsList = goodsList;
      return this;
    }

    public Builder shippingName(String shippingName) {
      this.shippingName = shippingName;
      return this;
    }

    public Builder shopName(String shopName) {
      this.shopName = shopName;
      return this;
    }

    public Builder shopPhone(String shopPhone) {
      this.shopPhone = shopPhone;
      return this;
    }

    public Builder shopAddress(String shopAddress) {
      this.shopAddress = shopAddress;
      return this;
    }

    @Override
    public OrderDetailForm build() {
      // The constructor copies goodsList, so the builder can keep being used after build without
      // affecting the built message.
      return new OrderDetailForm(receiveName, mobile, province, city, district, address, goodsList, shippingName, shopName, shopPhone, shopAddress, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderDetailForm extends ProtoAdapter<OrderDetailForm> {
    ProtoAdapter_OrderDetailForm() {
      // Length-delimited encoding is what lets this message be nested as a field inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, OrderDetailForm.class);
    }

    @Override
    public int encodedSize(OrderDetailForm value) {
      // Must add up to exactly what encode writes. Each null string contributes 0 bytes, and the
      // repeated goods contribute one tagged, length-prefixed entry per element, with nothing for
      // an empty list. Unknown fields add their raw byte count.
      return (value.receiveName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.receiveName) : 0)
          + (value.mobile != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.mobile) : 0)
          + (value.province != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.province) : 0)
          + (value.city != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.city) : 0)
          + (value.district != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.district) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.address) : 0)
          + GoodsForm.ADAPTER.asRepeated().encodedSizeWithTag(7, value.goodsList)
          + (value.shippingName != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.shippingName) : 0)
          + (value.shopName != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.shopName) : 0)
          + (value.shopPhone != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.shopPhone) : 0)
          + (value.shopAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.shopAddress) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderDetailForm value) throws IOException {
      if (value.receiveName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.receiveName);
      if (value.mobile != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.mobile);
      if (value.province != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.province);
      if (value.city != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.city);
      if (value.district != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.district);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.address);
      // Writes one tag 7 record per goods element in list order; an empty list writes nothing.
      GoodsForm.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.goodsList);
      if (value.shippingName != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.shippingName);
      if (value.shopName != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.shopName);
      if (value.shopPhone != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.shopPhone);
      if (value.shopAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.shopAddress);
      // Unknown fields go last, as the raw bytes captured during decode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderDetailForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds. endMessage must get the same token after the loop
      // so the reader can return to an enclosing message.
      long token = reader.beginMessage();
      // nextTag yields -1 once this message's bytes are used up. For string tags a repeated
      // occurrence overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1; ) {
        switch (tag) {
          case 1: builder.receiveName(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mobile(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.province(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.city(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.district(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated goods are appended one per occurrence rather than replaced.
          case 7: builder.goodsList.add(GoodsForm.ADAPTER.decode(reader)); break;
          case 8: builder.shippingName(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.shopName(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.shopPhone(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.shopAddress(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and kept in the
            // builder, so re-encoding preserves it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public OrderDetailForm redact(OrderDetailForm value) {
      Builder builder = value.newBuilder();
      // Each goods element is replaced by its own redacted form and unknown fields are dropped;
      // the string fields here pass through unchanged.
      com.squareup.wire.internal.Internal.redactElements(builder.goodsList, GoodsForm.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
