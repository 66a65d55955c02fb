/*
 * Immutable event message whose fields are handed to the constructor, together with unknown-field
 * bytes that the base class keeps next to the shared ADAPTER. equals and hashCode both cover the
 * unknown fields and all twenty-five fields, in the same order. The hash is stored in the
 * inherited cachedHashCode after the first computation. toString lists only the optional fields
 * that are set, while type, name and time are always printed.
 */
package app.promo;

import java.util.List;

public final class Event extends WireMessage2 {
    /**
     * Passed to the base class by every constructor call, so every Event shares this one adapter.
     */
    public static final EventAdapter ADAPTER = new EventAdapter();

    public final EventType type;
    public final String name;
    public final Long time;
    public final Long systemTime;
    public final String instanceId;
    public final Long elapsedRealtime;
    public final Long duration;
    public final InfoSet info;
    public final AppInfo app;
    public final UserInfo user;
    public final Integer sessionSeq;
    public final Integer eventSeq;
    public final PreviousEvent eventPrev;
    public final Purchase purchase;
    public final String exception;
    public final String metaBase;
    public final Meta meta;
    public final String category;
    public final String p1;
    public final String p2;
    public final List values;
    public final String dimensions;
    public final Integer count;
    public final Long firstTime;
    public final Long lastTime;

    /**
     * Arguments are stored as given, except the list, which goes through
     * ProtoUtils.immutableCopyOf under the name "values" before it is stored.
     */
    public Event(EventType type, String name, Long time, Long systemTime, String instanceId, Long elapsedRealtime, Long duration, InfoSet info, AppInfo app, UserInfo user, Integer sessionSeq, Integer eventSeq, PreviousEvent eventPrev, Purchase purchase, String exception, String metaBase, Meta meta, String category, String p1, String p2, CopyOnWriteList copyOnWriteList, String dimensions, Integer count, Long firstTime, Long lastTime, UnknownFieldBytes value) {
        super(ADAPTER, value);
        this.type = type;
        this.name = name;
        this.time = time;
        this.systemTime = systemTime;
        this.instanceId = instanceId;
        this.elapsedRealtime = elapsedRealtime;
        this.duration = duration;
        this.info = info;
        this.app = app;
        this.user = user;
        this.sessionSeq = sessionSeq;
        this.eventSeq = eventSeq;
        this.eventPrev = eventPrev;
        this.purchase = purchase;
        this.exception = exception;
        this.metaBase = metaBase;
        this.meta = meta;
        this.category = category;
        this.p1 = p1;
        this.p2 = p2;
        this.values = ProtoUtils.immutableCopyOf("values", copyOnWriteList);
        this.dimensions = dimensions;
        this.count = count;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only another Event can match; the class is final, so no subclass instance reaches the
        // field comparison.
        if (!(obj instanceof Event)) {
            return false;
        }
        final Event other = (Event) obj;
        // Unknown fields are compared first. type, name, time and values are called directly, so
        // equals throws NullPointerException if any of them is null on this object; the rest are
        // compared through ProtoUtils.equal.
        return unknownFields().equals(other.unknownFields())
                && this.type.equals(other.type)
                && this.name.equals(other.name)
                && this.time.equals(other.time)
                && ProtoUtils.equal(this.systemTime, other.systemTime)
                && ProtoUtils.equal(this.instanceId, other.instanceId)
                && ProtoUtils.equal(this.elapsedRealtime, other.elapsedRealtime)
                && ProtoUtils.equal(this.duration, other.duration)
                && ProtoUtils.equal(this.info, other.info)
                && ProtoUtils.equal(this.app, other.app)
                && ProtoUtils.equal(this.user, other.user)
                && ProtoUtils.equal(this.sessionSeq, other.sessionSeq)
                && ProtoUtils.equal(this.eventSeq, other.eventSeq)
                && ProtoUtils.equal(this.eventPrev, other.eventPrev)
                && ProtoUtils.equal(this.purchase, other.purchase)
                && ProtoUtils.equal(this.exception, other.exception)
                && ProtoUtils.equal(this.metaBase, other.metaBase)
                && ProtoUtils.equal(this.meta, other.meta)
                && ProtoUtils.equal(this.category, other.category)
                && ProtoUtils.equal(this.p1, other.p1)
                && ProtoUtils.equal(this.p2, other.p2)
                && this.values.equals(other.values)
                && ProtoUtils.equal(this.dimensions, other.dimensions)
                && ProtoUtils.equal(this.count, other.count)
                && ProtoUtils.equal(this.firstTime, other.firstTime)
                && ProtoUtils.equal(this.lastTime, other.lastTime);
    }

    @Override
    public final int hashCode() {
        // A cached value of 0 means the hash has not been computed yet, so an event whose hash
        // really is 0 is recomputed on every call.
        int result = this.cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, and a null optional field
            // adds 0. Example: an unknown-field hash of 1 and a type hash of 2 give 1*37+2 = 39
            // before name is folded in.
            result = result * 37 + this.type.hashCode();
            result = result * 37 + this.name.hashCode();
            result = result * 37 + this.time.hashCode();
            result = result * 37 + (this.systemTime != null ? this.systemTime.hashCode() : 0);
            result = result * 37 + (this.instanceId != null ? this.instanceId.hashCode() : 0);
            result = result * 37 + (this.elapsedRealtime != null ? this.elapsedRealtime.hashCode() : 0);
            result = result * 37 + (this.duration != null ? this.duration.hashCode() : 0);
            result = result * 37 + (this.info != null ? this.info.hashCode() : 0);
            result = result * 37 + (this.app != null ? this.app.hashCode() : 0);
            result = result * 37 + (this.user != null ? this.user.hashCode() : 0);
            result = result * 37 + (this.sessionSeq != null ? this.sessionSeq.hashCode() : 0);
            result = result * 37 + (this.eventSeq != null ? this.eventSeq.hashCode() : 0);
            result = result * 37 + (this.eventPrev != null ? this.eventPrev.hashCode() : 0);
            result = result * 37 + (this.purchase != null ? this.purchase.hashCode() : 0);
            result = result * 37 + (this.exception != null ? this.exception.hashCode() : 0);
            result = result * 37 + (this.metaBase != null ? this.metaBase.hashCode() : 0);
            result = result * 37 + (this.meta != null ? this.meta.hashCode() : 0);
            result = result * 37 + (this.category != null ? this.category.hashCode() : 0);
            result = result * 37 + (this.p1 != null ? this.p1.hashCode() : 0);
            result = result * 37 + (this.p2 != null ? this.p2.hashCode() : 0);
            // values is not null-checked here, matching equals, which also calls it directly.
            result = result * 37 + this.values.hashCode();
            result = result * 37 + (this.dimensions != null ? this.dimensions.hashCode() : 0);
            result = result * 37 + (this.count != null ? this.count.hashCode() : 0);
            result = result * 37 + (this.firstTime != null ? this.firstTime.hashCode() : 0);
            result = result * 37 + (this.lastTime != null ? this.lastTime.hashCode() : 0);
            // Stored only after all twenty-five fields are folded in, so later calls skip straight
            // to the return.
            this.cachedHashCode = result;
        }
        return result;
    }

    /**
     * Each field is appended with a leading ", "; the final replace turns the first two characters
     * into "Event{", so the output reads Event{type=..., name=..., time=...}.
     */
    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder();
        // type, name and time are appended without a check, so they print as null when absent
        // instead of being left out.
        builder.append(", type=").append(this.type);
        builder.append(", name=").append(this.name);
        builder.append(", time=").append(this.time);
        if (this.systemTime != null)
            builder.append(", systemTime=").append(this.systemTime);
        if (this.instanceId != null)
            builder.append(", instanceId=").append(this.instanceId);
        if (this.elapsedRealtime != null)
            builder.append(", elapsedRealtime=").append(this.elapsedRealtime);
        if (this.duration != null)
            builder.append(", duration=").append(this.duration);
        if (this.info != null)
            builder.append(", info=").append(this.info);
        if (this.app != null)
            builder.append(", app=").append(this.app);
        if (this.user != null)
            builder.append(", user=").append(this.user);
        // sessionSeq is printed under the label xxx_session_seq rather than its field name.
        if (this.sessionSeq != null)
            builder.append(", xxx_session_seq=").append(this.sessionSeq);
        if (this.eventSeq != null)
            builder.append(", eventSeq=").append(this.eventSeq);
        if (this.eventPrev != null)
            builder.append(", eventPrev=").append(this.eventPrev);
        if (this.purchase != null)
            builder.append(", purchase=").append(this.purchase);
        if (this.exception != null)
            builder.append(", exception=").append(this.exception);
        if (this.metaBase != null)
            builder.append(", metaBase=").append(this.metaBase);
        if (this.meta != null)
            builder.append(", meta=").append(this.meta);
        if (this.category != null)
            builder.append(", category=").append(this.category);
        if (this.p1 != null)
            builder.append(", p1=").append(this.p1);
        if (this.p2 != null)
            builder.append(", p2=").append(this.p2);
        // values is shown only when it is non-empty, unlike the null checks used for the other
        // optional fields.
        if (!this.values.isEmpty())
            builder.append(", values=").append(this.values);
        if (this.dimensions != null)
            builder.append(", dimensions=").append(this.dimensions);
        if (this.count != null)
            builder.append(", count=").append(this.count);
        if (this.firstTime != null)
            builder.append(", firstTime=").append(this.firstTime);
        if (this.lastTime != null)
            builder.append(", lastTime=").append(this.lastTime);
        return builder.replace(0, 2, "Event{").append('}').toString();
    }
}
