/*
 * Defines an immutable Wire protobuf message with an int32 mediaType (tag 1), a string
 * backgroudUrl (tag 2), a repeated list of MediaInfo messages (tag 3) and an optional Subscribe
 * message (tag 4). Instances come from the Builder or from decoding by the private adapter, and
 * newBuilder copies an instance back into a Builder. Tags the code does not recognise are kept as
 * unknown fields, so a decode followed by an encode writes them back out. The shared ADAPTER
 * computes the encoded size, and it encodes, decodes and redacts messages.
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

/**
 * Newest product
 */
public final class NewProduct extends Message<NewProduct, NewProduct.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<NewProduct> ADAPTER = new ProtoAdapter_NewProduct();

    /**
     * Neither the constructor nor decode applies these defaults, so a field missing from the input
     * stays null rather than becoming 0 or "".
     */
    public static final Integer DEFAULT_MEDIATYPE = 0;

    public static final String DEFAULT_BACKGROUDURL = "";

    /**
     * The tag numbers identify fields on the wire, so changing one makes previously encoded bytes
     * decode into the wrong field.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer mediaType;

    /**
     * 背景图
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String backgroudUrl;

    /**
     * 新品
     */
    @WireField(
            tag = 3,
            adapter = "com.homestead.model.protobuf.MediaInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<MediaInfo> mediaList;

    @WireField(
            tag = 4,
            adapter = "com.homestead.model.protobuf.Subscribe#ADAPTER"
    )
    public final Subscribe subscribe;

    public NewProduct(Integer mediaType, String backgroudUrl, List<MediaInfo> mediaList, Subscribe subscribe) {
        // Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields.
        this(mediaType, backgroudUrl, mediaList, subscribe, ByteString.EMPTY);
    }

    public NewProduct(Integer mediaType, String backgroudUrl, List<MediaInfo> mediaList, Subscribe subscribe, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.mediaType = mediaType;
        this.backgroudUrl = backgroudUrl;
        // Stores an unmodifiable copy, so later changes to the caller's or the Builder's list do
        // not reach this message; equals, hashCode and toString call mediaList with no null check.
        this.mediaList = com.squareup.wire.internal.Internal.immutableCopyOf("mediaList", mediaList);
        this.subscribe = subscribe;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.mediaType = mediaType;
        builder.backgroudUrl = backgroudUrl;
        // A mutable copy lets Builder edits proceed without touching this immutable instance.
        builder.mediaList = com.squareup.wire.internal.Internal.copyOf("mediaList", mediaList);
        builder.subscribe = subscribe;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof NewProduct)) return false;
        NewProduct o = (NewProduct) other;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(mediaType, o.mediaType)
                && com.squareup.wire.internal.Internal.equals(backgroudUrl, o.backgroudUrl)
                && mediaList.equals(o.mediaList)
                && com.squareup.wire.internal.Internal.equals(subscribe, o.subscribe);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed; a
        // true hash of 0 is simply recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (mediaType != null ? mediaType.hashCode() : 0);
            result = result * 37 + (backgroudUrl != null ? backgroudUrl.hashCode() : 0);
            result = result * 37 + mediaList.hashCode();
            result = result * 37 + (subscribe != null ? subscribe.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mediaType != null) builder.append(", mediaType=").append(mediaType);
        if (backgroudUrl != null) builder.append(", backgroudUrl=").append(backgroudUrl);
        if (!mediaList.isEmpty()) builder.append(", mediaList=").append(mediaList);
        if (subscribe != null) builder.append(", subscribe=").append(subscribe);
        // Swaps the leading ", " for "NewProduct{". With only mediaType=5 set, ", mediaType=5"
        // becomes "NewProduct{mediaType=5}", and an empty buffer gives "NewProduct{}".
        return builder.replace(0, 2, "NewProduct{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<NewProduct, Builder> {
        public Integer mediaType;

        public String backgroudUrl;

        public List<MediaInfo> mediaList;

        public Subscribe subscribe;

        public Builder() {
            // The list starts empty so that decode can append each tag-3 element directly.
            mediaList = com.squareup.wire.internal.Internal.newMutableList();
        }

        public Builder mediaType(Integer mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * 背景图
         */
        public Builder backgroudUrl(String backgroudUrl) {
            this.backgroudUrl = backgroudUrl;
            return this;
        }

        /**
         * 新品
         */
        public Builder mediaList(List<MediaInfo> mediaList) {
            // Rejects lists that contain null elements but keeps the caller's list itself; build
            // later takes the immutable copy.
            com.squareup.wire.internal.Internal.checkElementsNotNull(mediaList);
            this.mediaList = mediaList;
            return this;
        }

        public Builder subscribe(Subscribe subscribe) {
            this.subscribe = subscribe;
            return this;
        }

        @Override
        public NewProduct build() {
            // The unknown fields gathered through addUnknownField or addUnknownFields are attached
            // here.
            return new NewProduct(mediaType, backgroudUrl, mediaList, subscribe, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_NewProduct extends ProtoAdapter<NewProduct> {
        ProtoAdapter_NewProduct() {
            super(FieldEncoding.LENGTH_DELIMITED, NewProduct.class);
        }

        @Override
        public int encodedSize(NewProduct value) {
            // The repeated adapter counts each list element with its own tag and adds nothing for
            // an empty list; the unknown-field bytes are counted as raw bytes because encode
            // writes them verbatim.
            return (value.mediaType != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.mediaType) : 0)
                    + (value.backgroudUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.backgroudUrl) : 0)
                    + MediaInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.mediaList)
                    + (value.subscribe != null ? Subscribe.ADAPTER.encodedSizeWithTag(4, value.subscribe) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, NewProduct value) throws IOException {
            if (value.mediaType != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.mediaType);
            if (value.backgroudUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.backgroudUrl);
            // Writes each MediaInfo as a separate tag-3 field, in list order.
            MediaInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mediaList);
            if (value.subscribe != null) Subscribe.ADAPTER.encodeWithTag(writer, 4, value.subscribe);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public NewProduct decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bound this message's bytes, so nextTag returns -1 at its
            // end rather than at the end of the whole stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // For a scalar tag that appears more than once, the later value overwrites the
                    // earlier one, while tag 3 accumulates.
                    case 1: builder.mediaType(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.backgroudUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.mediaList.add(MediaInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.subscribe(Subscribe.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Reads the unknown field raw according to its wire encoding and keeps it,
                        // so encode can write it again at the end.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public NewProduct redact(NewProduct value) {
            Builder builder = value.newBuilder();
            // Works on a Builder copy and replaces each MediaInfo with its redacted form, leaving
            // the original message untouched.
            com.squareup.wire.internal.Internal.redactElements(builder.mediaList, MediaInfo.ADAPTER);
            if (builder.subscribe != null) builder.subscribe = Subscribe.ADAPTER.redact(builder.subscribe);
            // Unknown fields are dropped, since their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
