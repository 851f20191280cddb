/*
 * Holds the two strings that the pay success page reads from an order, a link and a credit
 * message, as an immutable Wire protobuf message nested at tag 2 of PaySuccess. Decoding fills a
 * Builder from tags 1 and 2 and keeps any other tags as unknown fields. Encoding writes the set
 * strings and then those kept bytes, and the size computation follows the same order.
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
 * What the pay success page shows of an order: its link and the credits message.
 */
public final class PaySuccessDetails extends Message<PaySuccessDetails, PaySuccessDetails.Builder> {
  public static final ProtoAdapter<PaySuccessDetails> ADAPTER = new ProtoAdapter_PaySuccessDetails();

  private static final long serialVersionUID = 0L;

  /**
   * Null when tag 1 is absent; a present empty string decodes to "" and so stays distinct from a
   * missing link.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String link;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String creditMsg;

  /**
   * For values created in code, with no unknown fields.
   */
  public PaySuccessDetails(String link, String creditMsg) {
    this(link, creditMsg, ByteString.EMPTY);
  }

  public PaySuccessDetails(String link, String creditMsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.link = link;
    this.creditMsg = creditMsg;
  }

  /**
   * The builder gets the same strings and retained unknown bytes, so building it without changes
   * gives an equal message.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.link = link;
    builder.creditMsg = creditMsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PaySuccessDetails)) return false;
    PaySuccessDetails o = (PaySuccessDetails) other;
    return unknownFields().equals(o.unknownFields())
        && com.squareup.wire.internal.Internal.equals(link, o.link)
        && com.squareup.wire.internal.Internal.equals(creditMsg, o.creditMsg);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field; for example, with only link set, the null creditMsg adds 0 in
    // the last step.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (link != null ? link.hashCode() : 0);
      result = result * 37 + (creditMsg != null ? creditMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // With only creditMsg set to "x", the result is "PaySuccessDetails{creditMsg=x}".
    StringBuilder builder = new StringBuilder();
    if (link != null) builder.append(", link=").append(link);
    if (creditMsg != null) builder.append(", creditMsg=").append(creditMsg);
    return builder.replace(0, 2, "PaySuccessDetails{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<PaySuccessDetails, Builder> {
    public String link;
    public String creditMsg;

    public Builder() {
    }

    public Builder link(String link) {
      this.link = link;
      return this;
    }

    public Builder creditMsg(String creditMsg) {
      this.creditMsg = creditMsg;
      return this;
    }

    @Override
    public PaySuccessDetails build() {
      return new PaySuccessDetails(link, creditMsg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PaySuccessDetails extends ProtoAdapter<PaySuccessDetails> {
    ProtoAdapter_PaySuccessDetails() {
      super(FieldEncoding.LENGTH_DELIMITED, PaySuccessDetails.class);
    }

    @Override
    public int encodedSize(PaySuccessDetails value) {
      // Each present string costs its tag, a length prefix and its UTF-8 bytes, and the unknown
      // bytes count at their raw size.
      return (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.link) : 0)
          + (value.creditMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.creditMsg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PaySuccessDetails value) throws IOException {
      if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link);
      if (value.creditMsg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.creditMsg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PaySuccessDetails decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1 at the end of this message; the last occurrence of tag 1 or
      // tag 2 wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.link(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.creditMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // peekFieldEncoding gives the wire type of the unknown tag, so its raw adapter
            // consumes exactly that one field.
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
    public PaySuccessDetails redact(PaySuccessDetails value) {
      // Only the unknown bytes are removed; link and creditMsg are returned unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
