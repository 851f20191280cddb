/*
 * Holds a protobuf message with two optional strings, nickName under tag 1 and content under tag
 * 2, and converts it to and from the wire format through the Wire runtime. Instances are
 * immutable. The Builder collects values and build() turns them into a message. The nested adapter
 * decodes bytes into a Builder and encodes a message back, keeping unrecognised tags as raw
 * unknown fields so they survive a decode-then-encode round trip.
 */
package com.heytap.store.homemodule.data.livehomepb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class LiveCommentsVT extends Message<LiveCommentsVT, LiveCommentsVT.Builder> {
    /**
     * Codec handed to the Message base by every constructor; callers decode bytes with
     * ADAPTER.decode.
     */
    public static final ProtoAdapter<LiveCommentsVT> ADAPTER = new ProtoAdapter_LiveCommentsVT();
    public static final String DEFAULT_CONTENT = "";
    public static final String DEFAULT_NICKNAME = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String nickName;

    public static final class Builder extends Message.Builder<LiveCommentsVT, Builder> {
        public String content;
        public String nickName;

        /**
         * Passes along any unknown fields gathered during decode, so encode writes them out again.
         */
        @Override
        public LiveCommentsVT build() {
            return new LiveCommentsVT(this.nickName, this.content, super.buildUnknownFields());
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder nickName(String nickName) {
            this.nickName = nickName;
            return this;
        }
    }

    private static final class ProtoAdapter_LiveCommentsVT extends ProtoAdapter<LiveCommentsVT> {
        @Override
        public LiveCommentsVT decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage bounds reading to this message's bytes; the token must go back to
            // endMessage to restore the outer bound.
            long token = reader.beginMessage();
            while (true) {
                int f = reader.nextTag();
                if (f == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (f != 1) {
                    switch (f) {
                        case 2:
                            builder.content(ProtoAdapter.STRING.decode(reader));
                            break;
                        default:
                            // An unknown tag is read with the raw adapter for its wire type and
                            // stored, not dropped.
                            FieldEncoding g = reader.peekFieldEncoding();
                            builder.addUnknownField(f, g, g.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    builder.nickName(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, LiveCommentsVT value) throws IOException {
            // Fields go out in tag order and nulls are skipped; an empty string is still written,
            // since only null is checked.
            String str = value.nickName;
            if (str != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, str);
            }
            String str2 = value.content;
            if (str2 != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, str2);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveCommentsVT value) {
            String str = value.nickName;
            int i = 0;
            // Must agree with encode byte for byte: for nickName "ab" that is one key byte, one
            // length byte and two data bytes, giving 4.
            int encodedSizeWithTag = str != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, str) : 0;
            String str2 = value.content;
            if (str2 != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(2, str2);
            }
            return encodedSizeWithTag + i + value.unknownFields().size();
        }

        @Override
        public LiveCommentsVT redact(LiveCommentsVT value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }

        ProtoAdapter_LiveCommentsVT() {
            // LENGTH_DELIMITED is the wire type this message takes when nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, LiveCommentsVT.class);
        }
    }

    public LiveCommentsVT(String nickName2, String content2) {
        this(nickName2, content2, ByteString.EMPTY);
    }

    /**
     * The two-argument constructor passes ByteString.EMPTY as unknownFields.
     */
    public LiveCommentsVT(String nickName2, String content2, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.nickName = nickName2;
        this.content = content2;
    }

    /**
     * Copies both fields and the unknown fields into a fresh Builder, so edits never reach this
     * instance.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.nickName = this.nickName;
        builder.content = this.content;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown fields count, so equal nickName and content with different unrecognised tags are
     * still unequal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LiveCommentsVT)) {
            return false;
        }
        LiveCommentsVT o = (LiveCommentsVT) other;
        if (!unknownFields().equals(o.unknownFields()) || !com.squareup.wire.internal.Internal.equals(this.nickName, o.nickName) || !com.squareup.wire.internal.Internal.equals(this.content, o.content)) {
            return false;
        }
        return true;
    }

    /**
     * The result is cached in the inherited hashCode field, which works because all fields are
     * final; a computed 0 is not told apart from "not yet computed" and is recomputed each call.
     */
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int i2 = 0;
        int result = (unknownFields().hashCode() * 37) + (this.nickName != null ? this.nickName.hashCode() : 0);
        int i3 = result * 37;
        if (this.content != null) {
            i2 = this.content.hashCode();
        }
        int i4 = i3 + i2;
        this.hashCode = i4;
        return i4;
    }

    /**
     * Each present field adds ", name=value"; replace swaps the first two characters for the
     * prefix. With both fields null the buffer is empty, replace clamps its end to 0, and the
     * result is "LiveCommentsVT{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.nickName != null) {
            builder.append(", nickName=");
            builder.append(this.nickName);
        }
        if (this.content != null) {
            builder.append(", content=");
            builder.append(this.content);
        }
        StringBuilder replace = builder.replace(0, 2, "LiveCommentsVT{");
        replace.append('}');
        return replace.toString();
    }
}
