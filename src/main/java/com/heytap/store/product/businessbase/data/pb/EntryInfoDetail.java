/*
 * Holds one entry's display data: an installment flag, display text, a jump URL, a red-dot flag
 * and a nested EntrySdk message, as an immutable Wire protobuf message. Instances come from the
 * constructors, from Builder.build(), or from the private adapter's decode, which reads tags 1–5
 * into a Builder and builds it. Each field is nullable, and null means "absent on the wire". Tags
 * the adapter does not know are kept as unknown fields, so that decode followed by encode keeps
 * them.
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
 * 入口数据
 */
public final class EntryInfoDetail extends Message<EntryInfoDetail, EntryInfoDetail.Builder> {
    /**
     * Shared codec instance; it is passed to the superclass in every constructor and used wherever
     * this message is sized, written, read or redacted.
     */
    public static final ProtoAdapter<EntryInfoDetail> ADAPTER = new ProtoAdapter_EntryInfoDetail();

    private static final long serialVersionUID = 0L;

    public static final Boolean DEFAULT_HASINSTALLMENTENTRY = Boolean.FALSE;

    public static final String DEFAULT_DISPLAYTEXT = "";

    public static final String DEFAULT_JUMPURL = "";

    /**
     * Aliases the other Boolean default, so it is also FALSE; decode leaves absent fields null
     * rather than filling in these defaults.
     */
    public static final Boolean DEFAULT_HASREDPOINT = DEFAULT_HASINSTALLMENTENTRY;

    /**
     * 是否展示分期购小标识
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 1
    )
    public final Boolean hasInstallmentEntry;

    /**
     * 入口跳转文案
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String displayText;

    /**
     * 跳转url
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String jumpUrl;

    /**
     * 是否显示红点
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 4
    )
    public final Boolean hasRedPoint;

    /**
     * 动作消息
     */
    @WireField(
            adapter = "com.homestead.model.protobuf.EntrySdk#ADAPTER",
            tag = 5
    )
    public final EntrySdk sdk;

    /**
     * Convenience form for messages built in code, with no unknown fields carried.
     */
    public EntryInfoDetail(Boolean hasInstallmentEntry, String displayText, String jumpUrl, Boolean hasRedPoint, EntrySdk sdk) {
        this(hasInstallmentEntry, displayText, jumpUrl, hasRedPoint, sdk, ByteString.EMPTY);
    }

    /**
     * Stores values as given without null checks or defaults, so a null field is skipped by
     * encode, equals, hashCode and toString alike.
     */
    public EntryInfoDetail(Boolean hasInstallmentEntry, String displayText, String jumpUrl, Boolean hasRedPoint, EntrySdk sdk, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.hasInstallmentEntry = hasInstallmentEntry;
        this.displayText = displayText;
        this.jumpUrl = jumpUrl;
        this.hasRedPoint = hasRedPoint;
        this.sdk = sdk;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown-field bytes, so build() on an unmodified copy gives
        // a message equal to this one.
        Builder builder = new Builder();
        builder.hasInstallmentEntry = hasInstallmentEntry;
        builder.displayText = displayText;
        builder.jumpUrl = jumpUrl;
        builder.hasRedPoint = hasRedPoint;
        builder.sdk = sdk;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EntryInfoDetail)) return false;
        EntryInfoDetail o = (EntryInfoDetail) other;
        // Unknown fields take part in equality: two messages with identical known fields but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && com.squareup.wire.internal.Internal.equals(hasInstallmentEntry, o.hasInstallmentEntry)
                && com.squareup.wire.internal.Internal.equals(displayText, o.displayText)
                && com.squareup.wire.internal.Internal.equals(jumpUrl, o.jumpUrl)
                && com.squareup.wire.internal.Internal.equals(hasRedPoint, o.hasRedPoint)
                && com.squareup.wire.internal.Internal.equals(sdk, o.sdk);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means "not yet computed". A hash
        // that really is 0 is just recomputed on each call, which is still correct because the
        // fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each null field adds 0 before the next multiply by 37. For example, with empty
            // unknown fields, only hasInstallmentEntry=TRUE set and everything else null, the
            // result is the Boolean hash times 37 to the fourth power, with unknownFields' hash as
            // the seed.
            result = result * 37 + (hasInstallmentEntry != null ? hasInstallmentEntry.hashCode() : 0);
            result = result * 37 + (displayText != null ? displayText.hashCode() : 0);
            result = result * 37 + (jumpUrl != null ? jumpUrl.hashCode() : 0);
            result = result * 37 + (hasRedPoint != null ? hasRedPoint.hashCode() : 0);
            result = result * 37 + (sdk != null ? sdk.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (hasInstallmentEntry != null) builder.append(", hasInstallmentEntry=").append(hasInstallmentEntry);
        if (displayText != null) builder.append(", displayText=").append(displayText);
        if (jumpUrl != null) builder.append(", jumpUrl=").append(jumpUrl);
        if (hasRedPoint != null) builder.append(", hasRedPoint=").append(hasRedPoint);
        if (sdk != null) builder.append(", sdk=").append(sdk);
        // Every appended part starts with ", ", and replace(0, 2, ...) swaps the first ", " for
        // the class prefix. Example: only jumpUrl="x" gives "EntryInfoDetail{jumpUrl=x}". When all
        // fields are null the builder is empty, the end index is clamped, and the result is
        // "EntryInfoDetail{}".
        return builder.replace(0, 2, "EntryInfoDetail{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<EntryInfoDetail, Builder> {
        public Boolean hasInstallmentEntry;

        public String displayText;

        public String jumpUrl;

        public Boolean hasRedPoint;

        public EntrySdk sdk;

        /**
         * 是否展示分期购小标识
         */
        public Builder hasInstallmentEntry(Boolean hasInstallmentEntry) {
            this.hasInstallmentEntry = hasInstallmentEntry;
            return this;
        }

        /**
         * 入口跳转文案
         */
        public Builder displayText(String displayText) {
            this.displayText = displayText;
            return this;
        }

        /**
         * 跳转url
         */
        public Builder jumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        /**
         * 是否显示红点
         */
        public Builder hasRedPoint(Boolean hasRedPoint) {
            this.hasRedPoint = hasRedPoint;
            return this;
        }

        /**
         * 动作消息
         */
        public Builder sdk(EntrySdk sdk) {
            this.sdk = sdk;
            return this;
        }

        @Override
        public EntryInfoDetail build() {
            // Collects any unknown fields added through addUnknownField or addUnknownFields into
            // the built message.
            return new EntryInfoDetail(hasInstallmentEntry, displayText, jumpUrl, hasRedPoint, sdk, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_EntryInfoDetail extends ProtoAdapter<EntryInfoDetail> {
        ProtoAdapter_EntryInfoDetail() {
            // LENGTH_DELIMITED makes this message a length-prefixed field when it is nested inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, EntryInfoDetail.class);
        }

        @Override
        public int encodedSize(EntryInfoDetail value) {
            // Must agree byte for byte with encode: null fields add nothing here and are not
            // written there, and the unknown-field bytes are counted at their raw size because
            // encode copies them out verbatim.
            return (value.hasInstallmentEntry != null ? BOOL.encodedSizeWithTag(1, value.hasInstallmentEntry) : 0)
                    + (value.displayText != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.displayText) : 0)
                    + (value.jumpUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.jumpUrl) : 0)
                    + (value.hasRedPoint != null ? BOOL.encodedSizeWithTag(4, value.hasRedPoint) : 0)
                    + (value.sdk != null ? EntrySdk.ADAPTER.encodedSizeWithTag(5, value.sdk) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, EntryInfoDetail value) throws IOException {
            if (value.hasInstallmentEntry != null) BOOL.encodeWithTag(writer, 1, value.hasInstallmentEntry);
            if (value.displayText != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.displayText);
            if (value.jumpUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.jumpUrl);
            if (value.hasRedPoint != null) BOOL.encodeWithTag(writer, 4, value.hasRedPoint);
            if (value.sdk != null) EntrySdk.ADAPTER.encodeWithTag(writer, 5, value.sdk);
            // Unknown fields are written last, as the raw bytes kept from decoding, so fields this
            // class does not model survive a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public EntryInfoDetail decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after nextTag returns
            // -1, which closes this message's bounds, including when it is nested.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        // A repeated tag calls the setter again, so the last value read replaces
                        // earlier ones.
                        builder.hasInstallmentEntry(BOOL.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.displayText(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.jumpUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    case 4: {
                        builder.hasRedPoint(BOOL.decode(reader));
                        break;
                    }
                    case 5: {
                        builder.sdk(EntrySdk.ADAPTER.decode(reader));
                        break;
                    }
                    default: {
                        // For an unrecognised tag, the raw adapter for its wire encoding reads the
                        // value so the reader moves past it, and the value is stored so that
                        // encode can write it again.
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
        public EntryInfoDetail redact(EntryInfoDetail value) {
            // Redaction recurses into sdk and drops all unknown fields; the other four fields are
            // copied as they are.
            Builder builder = value.newBuilder();
            if (builder.sdk != null) builder.sdk = EntrySdk.ADAPTER.redact(builder.sdk);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
