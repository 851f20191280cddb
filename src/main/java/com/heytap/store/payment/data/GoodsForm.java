/*
 * Holds one goods entry as a Wire protobuf message: a goods name, three repeated string lists and
 * a 64-bit SKU id, under wire tags 1 to 5. Values move one way through the Builder, whose build()
 * calls the six-argument constructor, and back the other way through newBuilder(). The nested
 * adapter writes and reads the binary form. Decoding fills a fresh Builder tag by tag, and tags it
 * does not know are kept as unknown fields and written back out on encode.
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

public final class GoodsForm extends Message<GoodsForm, GoodsForm.Builder> {
    /**
     * The constructor hands this adapter to the superclass, so every instance encodes and decodes
     * through it.
     */
    public static final ProtoAdapter<GoodsForm> ADAPTER = new ProtoAdapter_GoodsForm();

    public static final String DEFAULT_GOODSNAME = "";

    public static final Long DEFAULT_MAINGOODSSKUID = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * 商品名称
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String goodsName;

    /**
     * 赠品商品名
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> giftGoodsNames;

    /**
     * 增值服务名
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> serviceNames;

    /**
     * 加価品名
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> addGoodsNames;

    /**
     * 主商品skuid
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long mainGoodsSkuId;

    public GoodsForm(String goodsName, List<String> giftGoodsNames, List<String> serviceNames, List<String> addGoodsNames, Long mainGoodsSkuId) {
        // Starts with no unknown fields, so a message built here encodes only its five known
        // fields.
        this(goodsName, giftGoodsNames, serviceNames, addGoodsNames, mainGoodsSkuId, ByteString.EMPTY);
    }

    public GoodsForm(String goodsName, List<String> giftGoodsNames, List<String> serviceNames, List<String> addGoodsNames, Long mainGoodsSkuId, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.goodsName = goodsName;
        // Lists pass through Wire's immutableCopyOf, so the message's lists can't be changed
        // afterwards, which is what keeps the cached hash in hashCode valid; the string names the
        // field in any error it raises.
        this.giftGoodsNames = com.squareup.wire.internal.Internal.immutableCopyOf("giftGoodsNames", giftGoodsNames);
        this.serviceNames = com.squareup.wire.internal.Internal.immutableCopyOf("serviceNames", serviceNames);
        this.addGoodsNames = com.squareup.wire.internal.Internal.immutableCopyOf("addGoodsNames", addGoodsNames);
        this.mainGoodsSkuId = mainGoodsSkuId;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.goodsName = goodsName;
        // copyOf gives the builder mutable lists, so edits made through the builder don't reach
        // this message.
        builder.giftGoodsNames = com.squareup.wire.internal.Internal.copyOf("giftGoodsNames", giftGoodsNames);
        builder.serviceNames = com.squareup.wire.internal.Internal.copyOf("serviceNames", serviceNames);
        builder.addGoodsNames = com.squareup.wire.internal.Internal.copyOf("addGoodsNames", addGoodsNames);
        builder.mainGoodsSkuId = mainGoodsSkuId;
        // Unknown fields are carried over, so a message rebuilt from newBuilder() re-encodes the
        // same extra bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GoodsForm)) return false;
        GoodsForm o = (GoodsForm) other;
        // Unknown bytes are part of equality, so two messages with the same known fields but
        // different unknown fields are unequal; list comparison is element by element and order
        // matters.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(goodsName, o.goodsName)
                && giftGoodsNames.equals(o.giftGoodsNames)
                && serviceNames.equals(o.serviceNames)
                && addGoodsNames.equals(o.addGoodsNames)
                && com.squareup.wire.internal.Internal.equals(mainGoodsSkuId, o.mainGoodsSkuId);
    }

    @Override
    public int hashCode() {
        // hashCode is the superclass's cache field, where 0 means not yet computed; a message
        // whose hash really comes out as 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Null scalars contribute 0, so a null goodsName and a null mainGoodsSkuId leave the
            // running value multiplied by 37 with nothing added.
            result = result * 37 + (goodsName != null ? goodsName.hashCode() : 0);
            result = result * 37 + giftGoodsNames.hashCode();
            result = result * 37 + serviceNames.hashCode();
            result = result * 37 + addGoodsNames.hashCode();
            result = result * 37 + (mainGoodsSkuId != null ? mainGoodsSkuId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present part starts with ", ", and the last line swaps the first two characters for
        // the prefix. With only mainGoodsSkuId 7 set, ", mainGoodsSkuId=7" becomes
        // "GoodsForm{mainGoodsSkuId=7}", and with nothing set the empty buffer becomes
        // "GoodsForm{}".
        if (goodsName != null) builder.append(", goodsName=").append(goodsName);
        if (!giftGoodsNames.isEmpty()) builder.append(", giftGoodsNames=").append(giftGoodsNames);
        if (!serviceNames.isEmpty()) builder.append(", serviceNames=").append(serviceNames);
        if (!addGoodsNames.isEmpty()) builder.append(", addGoodsNames=").append(addGoodsNames);
        if (mainGoodsSkuId != null) builder.append(", mainGoodsSkuId=").append(mainGoodsSkuId);
        return builder.replace(0, 2, "GoodsForm{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<GoodsForm, Builder> {
        public String goodsName;

        public List<String> giftGoodsNames;

        public List<String> serviceNames;

        public List<String> addGoodsNames;

        public Long mainGoodsSkuId;

        public Builder() {
            // The lists start empty and mutable, so decode can add() each repeated value straight
            // onto them.
            giftGoodsNames = com.squareup.wire.internal.Internal.newMutableList();
            serviceNames = com.squareup.wire.internal.Internal.newMutableList();
            addGoodsNames = com.squareup.wire.internal.Internal.newMutableList();
        }

        /**
         * 商品名称
         */
        public Builder goodsName(String goodsName) {
            this.goodsName = goodsName;
            return this;
        }

        /**
         * 赠品商品名
         */
        public Builder giftGoodsNames(List<String> giftGoodsNames) {
            // Null elements are rejected here. The list is then kept by reference, so changes the
            // caller makes to it before build() still show in the built message.
            com.squareup.wire.internal.Internal.checkElementsNotNull(giftGoodsNames);
            this.giftGoodsNames = giftGoodsNames;
            return this;
        }

        /**
         * 增值服务名
         */
        public Builder serviceNames(List<String> serviceNames) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(serviceNames);
            this.serviceNames = serviceNames;
            return this;
        }

        /**
         * 加価品名
         */
        public Builder addGoodsNames(List<String> addGoodsNames) {
            com.squareup.wire.internal.Internal.checkElementsNotNull(addGoodsNames);
            this.addGoodsNames = addGoodsNames;
            return this;
        }

        /**
         * 主商品skuid
         */
        public Builder mainGoodsSkuId(Long mainGoodsSkuId) {
            this.mainGoodsSkuId = mainGoodsSkuId;
            return this;
        }

        @Override
        public GoodsForm build() {
            // buildUnknownFields() gathers whatever addUnknownField recorded during decode or was
            // carried over by newBuilder().
            return new GoodsForm(goodsName, giftGoodsNames, serviceNames, addGoodsNames, mainGoodsSkuId, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_GoodsForm extends ProtoAdapter<GoodsForm> {
        ProtoAdapter_GoodsForm() {
            // A message is length-delimited on the wire, since it nests as a byte string inside a
            // parent.
            super(FieldEncoding.LENGTH_DELIMITED, GoodsForm.class);
        }

        @Override
        public int encodedSize(GoodsForm value) {
            // This must match encode byte for byte, because writers size a nested message before
            // writing it. Null scalars add nothing, and each list element counts with its own tag.
            // The raw unknown bytes are counted too, because encode appends them.
            return (value.goodsName != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.goodsName) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.giftGoodsNames)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.serviceNames)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.addGoodsNames)
                    + (value.mainGoodsSkuId != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.mainGoodsSkuId) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GoodsForm value) throws IOException {
            if (value.goodsName != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.goodsName);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.giftGoodsNames);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.serviceNames);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.addGoodsNames);
            if (value.mainGoodsSkuId != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.mainGoodsSkuId);
            // Unknown fields go out last, as the raw bytes they were read as.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GoodsForm decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, which closes this
            // message's bounds in the reader.
            long token = reader.beginMessage();
            int tag;
            // nextTag() gives -1 when the message's bytes run out, which ends the loop.
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // If tag 1 appears more than once, the setter overwrites it and the last
                        // value wins, while tags 2 to 4 add one element per occurrence in the
                        // order read.
                        builder.goodsName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.giftGoodsNames.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.serviceNames.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.addGoodsNames.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.mainGoodsSkuId(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read by its own wire encoding and stored, so
                        // re-encoding passes it through unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GoodsForm redact(GoodsForm value) {
            // No field here is marked redacted, so every known field stays and only the unknown
            // fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
