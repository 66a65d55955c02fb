/*
 * Protocol-buffer style codec for CampaignMessage, with tag 1 for CampaignInfo, tag 2 for
 * CampaignContent and tag 3 for CampaignExtra. decode reads tags until -1 and hands each known tag
 * to its adapter. It re-encodes unknown fields into a byte buffer kept on the message. encode
 * writes the present fields in tag order and then appends those unknown bytes. serializedSize adds
 * up the same parts, so it matches the length encode writes.
 */
package app.promo;

import java.io.IOException;

public final class MessageAdapter extends ProtoCodec {
    public MessageAdapter() {
        super(3, CampaignMessage.class);
    }

    @Override
    public final Object decode(MessageReader reader) {
        CampaignInfo info = null;
        CampaignContent content = null;
        CampaignExtra extra = null;
        long token = reader.beginMessage();
        ByteSink unknownSink = null;
        MessageWriter unknownWriter = null;
        while (true) {
            // -1 marks the end of this message. A known tag seen twice keeps the last decoded
            // value.
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            } else if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        // Keep unknown fields so they survive re-encoding.
                        int encoding = reader.lastEncoding;
                        // lastEncoding is the wire encoding of the tag just read. It picks the
                        // adapter that both decodes the value and re-encodes it with its original
                        // tag.
                        Object value = FieldEncoding.adapterFor(encoding).decode(reader);
                        if (unknownWriter == null) {
                            // The buffer is created on the first unknown field only. With no
                            // unknown fields the message gets ByteData.EMPTY.
                            unknownSink = new ByteSink();
                            unknownWriter = new MessageWriter(unknownSink);
                        }
                        try {
                            FieldEncoding.adapterFor(encoding).encodeWithTag(unknownWriter, tag, value);
                        } catch (IOException unused) {
                            // Writing into the in-memory sink is treated as unable to fail.
                            throw new AssertionError();
                        }
                    } else {
                        extra = (CampaignExtra) CampaignExtra.ADAPTER.decode(reader);
                    }
                } else {
                    content = (CampaignContent) CampaignContent.ADAPTER.decode(reader);
                }
            } else {
                info = (CampaignInfo) CampaignInfo.ADAPTER.decode(reader);
            }
        }
        // Closes the message scope opened by beginMessage, using the token it returned.
        reader.endMessage(token);
        return new CampaignMessage(info, content, extra, unknownSink != null ? new ByteData(unknownSink.clone().readBytes()) : ByteData.EMPTY);
    }

    @Override
    public final void encode(MessageWriter writer, Object obj) {
        CampaignMessage message = (CampaignMessage) obj;
        CampaignInfo info = message.info;
        if (info != null) {
            CampaignInfo.ADAPTER.encodeWithTag(writer, 1, info);
        }
        CampaignContent content = message.content;
        if (content != null) {
            CampaignContent.ADAPTER.encodeWithTag(writer, 2, content);
        }
        CampaignExtra extra = message.extra;
        if (extra != null) {
            CampaignExtra.ADAPTER.encodeWithTag(writer, 3, extra);
        }
        // Unknown fields are always written after the known ones, whatever their original position
        // was.
        writer.sink.writeBytes(message.unknownFields());
    }

    @Override
    public final int serializedSize(Object obj) {
        CampaignMessage message = (CampaignMessage) obj;
        CampaignInfo info = message.info;
        // Mirrors encode exactly: an absent field adds 0, and the unknown bytes add their full
        // length.
        int size = info != null ? CampaignInfo.ADAPTER.sizeWithTag(1, info) : 0;
        CampaignContent content = message.content;
        int size2 = size + (content != null ? CampaignContent.ADAPTER.sizeWithTag(2, content) : 0);
        CampaignExtra extra = message.extra;
        return size2 + (extra != null ? CampaignExtra.ADAPTER.sizeWithTag(3, extra) : 0) + message.unknownFields().size();
    }
}
