/*
 * Defines an immutable protobuf record of four optional scalars: a string link (tag 1), an int32
 * type (tag 2), an int64 count (tag 3) and a string remark (tag 4), with unrecognised tags kept as
 * raw bytes. Any field may be null. The adapter writes only non-null fields and decode leaves
 * unseen ones null, so an absent field and a never-set one look the same. Builder gathers values
 * for build(), ADAPTER.decode fills a Builder from the wire, and newBuilder copies a message back
 * into a Builder for edits.
 */
package com.heytap.store.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class TypeCountDetail extends Message<TypeCountDetail, TypeCountDetail.Builder> {
    public static final ProtoAdapter<TypeCountDetail> ADAPTER = new ProtoAdapter_TypeCountDetail();
    /**
     * encode, decode and build do not apply these DEFAULT_ values; an absent field stays null
     * rather than taking them.
     */
    public static final String DEFAULT_LINK = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final Long DEFAULT_COUNT = 0L;
    public static final String DEFAULT_REMARK = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String link;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long count;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String remark;

    public TypeCountDetail(String link, Integer type, Long count, String remark) {
        this(link, type, count, remark, ByteString.EMPTY);
    }

    /**
     * Fields are stored as given, with no validation. unknownFields goes to Message so that encode
     * writes unrecognised tags back out.
     */
    public TypeCountDetail(String link, Integer type, Long count, String remark, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.link = link;
        this.type = type;
        this.count = count;
        this.remark = remark;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.link = link;
        builder.type = type;
        builder.count = count;
        builder.remark = remark;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TypeCountDetail)) {
            return false;
        }
        TypeCountDetail o = (TypeCountDetail) other;
        // All four fields compare through the null-safe Internal.equals, so two messages with the
        // same null fields and the same unknown bytes are equal.
        if (unknownFields().equals(o.unknownFields()) && com.squareup.wire.internal.Internal.equals(this.link, o.link) && com.squareup.wire.internal.Internal.equals(this.type, o.type) && com.squareup.wire.internal.Internal.equals(this.count, o.count) && com.squareup.wire.internal.Internal.equals(this.remark, o.remark)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        String link = this.link;
        // Each field adds its hash (0 if null) and then multiplies by 37, except remark, which is
        // added last. Example with unknown hash u, link null, type 2, count 5 and remark null:
        // u*37, then u*1369, then (u*1369+2)*37 = u*50653+74, then (u*50653+74+5)*37 =
        // u*1874161+2923, plus 0, all in wrapping int arithmetic. Integer 2 and Long 5 hash to
        // themselves.
        result = (result + (link != null ? link.hashCode() : 0)) * 37;
        Integer type = this.type;
        result = (result + (type != null ? type.hashCode() : 0)) * 37;
        Long count = this.count;
        result = (result + (count != null ? count.hashCode() : 0)) * 37;
        String remark = this.remark;
        result = result + (remark != null ? remark.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.link != null) {
            builder.append(", link=");
            builder.append(this.link);
        }
        if (this.type != null) {
            builder.append(", type=");
            builder.append(this.type);
        }
        if (this.count != null) {
            builder.append(", count=");
            builder.append(this.count);
        }
        if (this.remark != null) {
            builder.append(", remark=");
            builder.append(this.remark);
        }
        // Builds ", link=..., type=..." only for fields that are set, then swaps the first
        // separator for the prefix. With all fields null it yields TypeCountDetail{}.
        StringBuilder replace = builder.replace(0, 2, "TypeCountDetail{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Setters overwrite without checks and return the builder for chaining. Setting null clears a
     * field so that it is not encoded.
     */
    public static final class Builder extends Message.Builder<TypeCountDetail, Builder> {
        public Long count;
        public String link;
        public String remark;
        public Integer type;

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder count(Long count) {
            this.count = count;
            return this;
        }

        public Builder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public TypeCountDetail build() {
            return new TypeCountDetail(this.link, this.type, this.count, this.remark, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_TypeCountDetail extends ProtoAdapter<TypeCountDetail> {
        ProtoAdapter_TypeCountDetail() {
            super(FieldEncoding.LENGTH_DELIMITED, TypeCountDetail.class);
        }

        public int encodedSize(TypeCountDetail value) {
            // Sums per-field sizes in encode's order. For example, type 2 costs 2 bytes (1 key
            // byte plus 1 varint byte) and link "ab" costs 4 (key, length and 2 bytes). A negative
            // type costs 11, because negative int32 values are varint-encoded as 10 bytes.
            return (value.link != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.link) : 0) + (value.type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.type) : 0) + (value.count != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.count) : 0) + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.remark) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TypeCountDetail value) throws IOException {
            if (value.link != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link);
            }
            if (value.type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.type);
            }
            if (value.count != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.count);
            }
            if (value.remark != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.remark);
            }
            // Unknown bytes go last, after the known tags, matching where encodedSize counts them.
            writer.writeBytes(value.unknownFields());
        }

        public TypeCountDetail decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            // A repeated scalar tag overwrites the earlier value, so the last
                            // occurrence on the wire wins.
                            builder.link(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 3:
                            builder.count(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 4:
                            builder.remark(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            // Tags other than 1 to 4 keep their value and wire encoding, so a
                            // re-encode reproduces them.
                            builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Redaction leaves link, type, count and remark unchanged and removes only the unknown
         * fields.
         */
        public TypeCountDetail redact(TypeCountDetail value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
