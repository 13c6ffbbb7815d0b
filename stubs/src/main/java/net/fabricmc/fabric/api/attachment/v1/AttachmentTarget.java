// Stand-in for Fabric API's AttachmentTarget (no registry serves Fabric API): what data can be attached to.
package net.fabricmc.fabric.api.attachment.v1;

public interface AttachmentTarget {

    <A> A getAttached(AttachmentType<A> type);

    /** Sets (or with null removes) the value; returns the one before. */
    <A> A setAttached(AttachmentType<A> type, A value);

    boolean hasAttached(AttachmentType<?> type);
}
