/*
 * Holds one marketing tip as an immutable protobuf message with four optional fields (text, jump
 * link, an external-link flag and a subtitle), and converts it to and from the wire format through
 * the nested adapter. Decoding fills a Builder tag by tag and then calls build(). Encoding writes
 * the non-null fields in tag order, followed by any preserved unknown bytes. newBuilder() copies a
 * message back into a Builder for changes. Equality, hashing and text output all treat null as
 * "field absent".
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

/**
 * 营销提词
 */
public final class GoodsPromotionsTipsInfo extends Message<GoodsPromotionsTipsInfo, GoodsPromotionsTipsInfo.Builder> {
    /**
     * Every constructor hands this adapter to the Message superclass, and all encoding, decoding
     * and redaction of this type go through it.
     */
    public static final ProtoAdapter<GoodsPromotionsTipsInfo> ADAPTER = new ProtoAdapter_GoodsPromotionsTipsInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_DESC = "";

    public static final String DEFAULT_LINK = "";

    public static final Integer DEFAULT_ISEXTRA = 0;

    public static final String DEFAULT_SUBDESC = "";

    /**
     * 文字信息
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String desc;

    /**
     * 对应的跳转链接
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String link;

    /**
     * 是否外链
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer isExtra;

    /**
     * 副标题
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String subDesc;

    public GoodsPromotionsTipsInfo(String desc, String link, Integer isExtra, String subDesc) {
        this(desc, link, isExtra, subDesc, ByteString.EMPTY);
    }

    /**
     * Any field may be null, which means it is absent on the wire. Nothing here checks values, so
     * an empty string is kept and encoded as a field that is present but empty.
     */
    public GoodsPromotionsTipsInfo(String desc, String link, Integer isExtra, String subDesc, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.desc = desc;
        this.link = link;
        this.isExtra = isExtra;
        this.subDesc = subDesc;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.desc = desc;
        builder.link = link;
        builder.isExtra = isExtra;
        builder.subDesc = subDesc;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GoodsPromotionsTipsInfo)) return false;
        GoodsPromotionsTipsInfo other = (GoodsPromotionsTipsInfo) o;
        // Unknown fields take part in equality, so two messages with the same four values but
        // different unrecognised bytes are not equal. Internal.equals lets two nulls compare
        // equal.
        return unknownFields().equals(other.unknownFields())
                && com.squareup.wire.internal.Internal.equals(desc, other.desc)
                && com.squareup.wire.internal.Internal.equals(link, other.link)
                && com.squareup.wire.internal.Internal.equals(isExtra, other.isExtra)
                && com.squareup.wire.internal.Internal.equals(subDesc, other.subDesc);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // result that really is 0 is recomputed on each call. Each field folds in as result * 37 +
        // its hash, with null counting as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (desc != null ? desc.hashCode() : 0);
            result = result * 37 + (link != null ? link.hashCode() : 0);
            result = result * 37 + (isExtra != null ? isExtra.hashCode() : 0);
            result = result * 37 + (subDesc != null ? subDesc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a leading ", ", and replace(0, 2, ...) swaps the first separator
        // for the class name. For example, desc="A" and isExtra=1 give
        // "GoodsPromotionsTipsInfo{desc=A, isExtra=1}". With all fields null the builder is empty,
        // replace clamps to length 0, and the result is "GoodsPromotionsTipsInfo{}".
        if (desc != null) builder.append(", desc=").append(desc);
        if (link != null) builder.append(", link=").append(link);
        if (isExtra != null) builder.append(", isExtra=").append(isExtra);
        if (subDesc != null) builder.append(", subDesc=").append(subDesc);
        return builder.replace(0, 2, "GoodsPromotionsTipsInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_GoodsPromotionsTipsInfo extends ProtoAdapter<GoodsPromotionsTipsInfo> {
        ProtoAdapter_GoodsPromotionsTipsInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, GoodsPromotionsTipsInfo.class);
        }

        @Override
        public int encodedSize(GoodsPromotionsTipsInfo value) {
            // This must match encode: null fields add nothing, and each present field counts its
            // tag, its length or varint, and its payload. Example: desc="ab" takes 1 tag byte + 1
            // length byte + 2 = 4, and isExtra=1 adds 1 + 1 = 2, for 6 in total.
            return (value.desc != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.desc) : 0)
                    + (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.link) : 0)
                    + (value.isExtra != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.isExtra) : 0)
                    + (value.subDesc != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.subDesc) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GoodsPromotionsTipsInfo value) throws IOException {
            if (value.desc != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.desc);
            if (value.link != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.link);
            if (value.isExtra != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.isExtra);
            if (value.subDesc != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.subDesc);
            // Unknown bytes go last, after the known tags, so a decode-then-encode round trip
            // keeps fields this class does not recognise.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GoodsPromotionsTipsInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket this message's length, so nextTag returns -1 at
            // the end of this message rather than at the end of the whole stream.
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last one wins. A tag
                        // that never appears leaves its builder field null.
                        builder.desc(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.link(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.isExtra(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.subDesc(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, so they survive re-encoding and count in equals.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GoodsPromotionsTipsInfo redact(GoodsPromotionsTipsInfo value) {
            // Redaction keeps all four values and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GoodsPromotionsTipsInfo, Builder> {
        public String desc;

        public String link;

        public Integer isExtra;

        public String subDesc;

        public Builder() {
        }

        /**
         * 文字信息
         */
        public Builder desc(String desc) {
            this.desc = desc;
            return this;
        }

        /**
         * 对应的跳转链接
         */
        public Builder link(String link) {
            this.link = link;
            return this;
        }

        /**
         * 是否外链
         */
        public Builder isExtra(Integer isExtra) {
            this.isExtra = isExtra;
            return this;
        }

        /**
         * 副标题
         */
        public Builder subDesc(String subDesc) {
            this.subDesc = subDesc;
            return this;
        }

        @Override
        public GoodsPromotionsTipsInfo build() {
            // buildUnknownFields returns whatever addUnknownField and addUnknownFields collected.
            return new GoodsPromotionsTipsInfo(desc, link, isExtra, subDesc, super.buildUnknownFields());
        }
    }
}
