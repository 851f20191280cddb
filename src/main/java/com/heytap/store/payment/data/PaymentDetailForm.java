/*
 * Carries one payable order as a protobuf message: a nested OrderDetailForm, two boxed doubles,
 * two time strings, a boxed flag and a repeated PaymentListForm list, with ADAPTER handling size,
 * encoding, decoding and redaction. Every scalar is boxed, so null means the tag was absent and
 * encode skips it, while a set 0.0 or false is still written. The list is never null, because
 * Builder starts it empty and decode appends to it. The constructor passes the list through Wire's
 * immutableCopyOf. newBuilder and build let callers copy an instance and alter it.
 */
package com.heytap.store.payment.data;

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
 * One order to pay: its goods and address, amounts, time limits (yyyy-MM-dd HH:mm:ss) and payment methods.
 */
public final class PaymentDetailForm extends Message<PaymentDetailForm, PaymentDetailForm.Builder> {
  /**
   * Field annotations elsewhere can name this adapter by its path Class#ADAPTER, so the field name
   * is part of how it is found.
   */
  public static final ProtoAdapter<PaymentDetailForm> ADAPTER = new ProtoAdapter_PaymentDetailForm();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.heytap.store.payment.data.OrderDetailForm#ADAPTER"
  )
  public final OrderDetailForm orderDetailForm;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double totalAmount;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double secondFee;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nowTime;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String endTime;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isContinuePay;

  @WireField(
      tag = 7,
      adapter = "com.heytap.store.payment.data.PaymentListForm#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PaymentListForm> paymentListForm;

  public PaymentDetailForm(OrderDetailForm orderDetailForm, Double totalAmount, Double secondFee, String nowTime, String endTime, Boolean isContinuePay, List<PaymentListForm> paymentListForm) {
    this(orderDetailForm, totalAmount, secondFee, nowTime, endTime, isContinuePay, paymentListForm, ByteString.EMPTY);
  }

  public PaymentDetailForm(OrderDetailForm orderDetailForm, Double totalAmount, Double secondFee, String nowTime, String endTime, Boolean isContinuePay, List<PaymentListForm> paymentListForm, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderDetailForm = orderDetailForm;
    this.totalAmount = totalAmount;
    this.secondFee = secondFee;
    this.nowTime = nowTime;
    this.endTime = endTime;
    this.isContinuePay = isContinuePay;
    // Throws if paymentListForm is null, so pass an empty list when there are no payment methods.
    this.paymentListForm = com.squareup.wire.internal.Internal.immutableCopyOf("paymentListForm", paymentListForm);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderDetailForm = orderDetailForm;
    builder.totalAmount = totalAmount;
    builder.secondFee = secondFee;
    builder.nowTime = nowTime;
    builder.endTime = endTime;
    builder.isContinuePay = isContinuePay;
    // The builder receives its list through Wire's copyOf helper, so edits to the builder's list
    // don't reach this message's immutable list.
    builder.paymentListForm = com.squareup.wire.internal.Internal.copyOf("paymentListForm", paymentListForm);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PaymentDetailForm)) return false;
    PaymentDetailForm o = (PaymentDetailForm) other;
    // Optional fields are compared null-safely, and the list is compared in order, so the same
    // methods in another order make the messages unequal.
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(orderDetailForm, o.orderDetailForm)
        && com.squareup.wire.internal.Internal.equals(totalAmount, o.totalAmount)
        && com.squareup.wire.internal.Internal.equals(secondFee, o.secondFee)
        && com.squareup.wire.internal.Internal.equals(nowTime, o.nowTime)
        && com.squareup.wire.internal.Internal.equals(endTime, o.endTime)
        && com.squareup.wire.internal.Internal.equals(isContinuePay, o.isContinuePay)
        && paymentListForm.equals(o.paymentListForm);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed; a real
    // hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (orderDetailForm != null ? orderDetailForm.hashCode() : 0);
      result = result * 37 + (totalAmount != null ? totalAmount.hashCode() : 0);
      result = result * 37 + (secondFee != null ? secondFee.hashCode() : 0);
      result = result * 37 + (nowTime != null ? nowTime.hashCode() : 0);
      result = result * 37 + (endTime != null ? endTime.hashCode() : 0);
      result = result * 37 + (isContinuePay != null ? isContinuePay.hashCode() : 0);
      // No null check is needed here, because the constructor never stores a null list.
      result = result * 37 + paymentListForm.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (orderDetailForm != null) builder.append(", orderDetailForm=").append(orderDetailForm);
    if (totalAmount != null) builder.append(", totalAmount=").append(totalAmount);
    if (secondFee != null) builder.append(", secondFee=").append(secondFee);
    if (nowTime != null) builder.append(", nowTime=").append(nowTime);
    if (endTime != null) builder.append(", endTime=").append(endTime);
    if (isContinuePay != null) builder.append(", isContinuePay=").append(isContinuePay);
    // An empty list is left out just like a null field, so a message holding only an amount of 99
    // prints as PaymentDetailForm{totalAmount=99.0}.
    if (!paymentListForm.isEmpty()) builder.append(", paymentListForm=").append(paymentListForm);
    return builder.replace(0, 2, "PaymentDetailForm{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PaymentDetailForm, Builder> {
    public OrderDetailForm orderDetailForm;
    public Double totalAmount;
    public Double secondFee;
    public String nowTime;
    public String endTime;
    public Boolean isContinuePay;
    public List<PaymentListForm> paymentListForm;

    public Builder() {
      // The list starts empty so decode can append to it directly and build never receives null.
      paymentListForm = com.squareup.wire.internal.Internal.newMutableList();
    }

    public Builder orderDetailForm(OrderDetailForm orderDetailForm) {
      this.orderDetailForm = orderDetailForm;
      return this;
    }

    public Builder totalAmount(Double totalAmount) {
      this.totalAmount = totalAmount;
      return this;
    }

    public Builder secondFee(Double secondFee) {
      this.secondFee = secondFee;
      return this;
    }

    public Builder nowTime(String nowTime) {
      this.nowTime = nowTime;
      return this;
    }

    public Builder endTime(String endTime) {
      this.endTime = endTime;
      return this;
    }

    public Builder isContinuePay(Boolean isContinuePay) {
      this.isContinuePay = isContinuePay;
      return this;
    }

    public Builder paymentListForm(List<PaymentListForm> paymentListForm) {
      // A null list or a null element is rejected here, before build would trip over it.
      com.squareup.wire.internal.Internal.checkElementsNotNull(paymentListForm);
      this.paymentListForm = paymentListForm;
      return this;
    }

    @Override
    public PaymentDetailForm build() {
      // No field is required, so build checks nothing beyond the list and succeeds even with every
      // field unset.
      return new PaymentDetailForm(orderDetailForm, totalAmount, secondFee, nowTime, endTime, isContinuePay, paymentListForm, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaymentDetailForm extends ProtoAdapter<PaymentDetailForm> {
    ProtoAdapter_PaymentDetailForm() {
      super(FieldEncoding.LENGTH_DELIMITED, PaymentDetailForm.class);
    }

    @Override
    public int encodedSize(PaymentDetailForm value) {
      // Each set double costs 9 bytes (one key byte and eight fixed bytes) and a set flag costs 2;
      // each payment method adds its own key, its length prefix and its encoded body.
      return (value.orderDetailForm != null ? OrderDetailForm.ADAPTER.encodedSizeWithTag(1, value.orderDetailForm) : 0)
          + (value.totalAmount != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.totalAmount) : 0)
          + (value.secondFee != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.secondFee) : 0)
          + (value.nowTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.nowTime) : 0)
          + (value.endTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.endTime) : 0)
          + (value.isContinuePay != null ? ProtoAdapter.BOOL.encodedSizeWithTag(6, value.isContinuePay) : 0)
          + PaymentListForm.ADAPTER.asRepeated().encodedSizeWithTag(7, value.paymentListForm)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaymentDetailForm value) throws IOException {
      if (value.orderDetailForm != null) OrderDetailForm.ADAPTER.encodeWithTag(writer, 1, value.orderDetailForm);
      if (value.totalAmount != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.totalAmount);
      if (value.secondFee != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.secondFee);
      if (value.nowTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.nowTime);
      if (value.endTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.endTime);
      if (value.isContinuePay != null) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.isContinuePay);
      // Each element is written as a separate tag 7 record in list order, and an empty list writes
      // nothing.
      PaymentListForm.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.paymentListForm);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaymentDetailForm decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderDetailForm(OrderDetailForm.ADAPTER.decode(reader)); break;
          case 2: builder.totalAmount(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 3: builder.secondFee(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 4: builder.nowTime(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.endTime(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.isContinuePay(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag 7 record appends one method, so three records give a list of three in arrival
          // order.
          case 7: builder.paymentListForm.add(PaymentListForm.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read raw by its wire encoding and kept, so re-encoding writes it
            // back.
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
    public PaymentDetailForm redact(PaymentDetailForm value) {
      Builder builder = value.newBuilder();
      // The nested order and each method are redacted through their own adapters; amounts, times
      // and the flag stay as they are, and unknown fields are dropped.
      if (builder.orderDetailForm != null) builder.orderDetailForm = OrderDetailForm.ADAPTER.redact(builder.orderDetailForm);
      com.squareup.wire.internal.Internal.redactElements(builder.paymentListForm, PaymentListForm.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
