/*
 * Holds the content of an event popup: a type, four text fields, an optional image to download and
 * two optional Rects for the ok and close controls. The constructor lets a bit mask force any
 * field to its empty default before validation. equals, hashCode and toString all cover the same
 * eight fields, so dialogs built with equal contents compare and hash alike.
 */
package app.auth.state;

import android.graphics.Rect;

import hashing.HashUtils;

import codes.HashCodes;

import checks.NullChecks;

public final class EventDialog {
    public final DownloadTarget imageDownloadElement;
    public final Rect imageOk;
    public final Rect imageClose;
    public final String message;
    public final String okBtn;
    public final String closeBtn;
    public final int type;
    public final String title;

    /**
     * Each bit in flags overrides the matching argument whatever was passed: 2, 4, 8 and 16 set
     * title, message, okBtn and closeBtn to "", while 32, 64 and 128 null the image target,
     * imageOk and imageClose. For example, flags 6 blanks title and message, and flags 0 keeps
     * every argument.
     */
    public EventDialog(int type, String title, String message, String okBtn, String closeBtn, DownloadTarget imageDownloadElement, Rect imageOk, Rect imageClose, int flags) {
        if ((flags & 2) != 0) {
            title = "";
        }
        if ((flags & 4) != 0) {
            message = "";
        }
        if ((flags & 8) != 0) {
            okBtn = "";
        }
        if ((flags & 16) != 0) {
            closeBtn = "";
        }
        // The checks run after the flag overrides, so a null text argument passes when its bit is
        // set and is rejected otherwise; the three image fields may stay null.
        HashUtils.checkType(type, "type");
        NullChecks.checkParameter(title, "title");
        NullChecks.checkParameter(message, "message");
        NullChecks.checkParameter(okBtn, "okBtn");
        NullChecks.checkParameter(closeBtn, "closeBtn");
        imageDownloadElement = (flags & 32) != 0 ? null : imageDownloadElement;
        imageOk = (flags & 64) != 0 ? null : imageOk;
        imageClose = (flags & 128) != 0 ? null : imageClose;
        this.type = type;
        this.title = title;
        this.message = message;
        this.okBtn = okBtn;
        this.closeBtn = closeBtn;
        this.imageDownloadElement = imageDownloadElement;
        this.imageOk = imageOk;
        this.imageClose = imageClose;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventDialog)) {
            return false;
        }
        EventDialog eventDialog = (EventDialog) obj;
        return this.type == eventDialog.type && NullChecks.areEqual(this.title, eventDialog.title) && NullChecks.areEqual(this.message, eventDialog.message) && NullChecks.areEqual(this.okBtn, eventDialog.okBtn) && NullChecks.areEqual(this.closeBtn, eventDialog.closeBtn) && NullChecks.areEqual(this.imageDownloadElement, eventDialog.imageDownloadElement) && NullChecks.areEqual(this.imageOk, eventDialog.imageOk) && NullChecks.areEqual(this.imageClose, eventDialog.imageClose);
    }

    /**
     * type goes through HashCodes.hash and the four strings through HashUtils.combine with factor
     * 31; each nullable field then adds its hash, or 0 when null, after a further multiply by 31.
     */
    @Override
    public final int hashCode() {
        int combined = HashUtils.combine(this.closeBtn, HashUtils.combine(this.okBtn, HashUtils.combine(this.message, HashUtils.combine(this.title, HashCodes.hash(this.type) * 31, 31), 31), 31), 31);
        DownloadTarget downloadTarget = this.imageDownloadElement;
        int hashCode = (combined + (downloadTarget == null ? 0 : downloadTarget.hashCode())) * 31;
        Rect rect = this.imageOk;
        int hashCode2 = (hashCode + (rect == null ? 0 : rect.hashCode())) * 31;
        Rect rect2 = this.imageClose;
        return hashCode2 + (rect2 != null ? rect2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "EventDialog(type=" + HashUtils.typeName(this.type) + ", title=" + this.title + ", message=" + this.message + ", okBtn=" + this.okBtn + ", closeBtn=" + this.closeBtn + ", imageDownloadElement=" + this.imageDownloadElement + ", imageOk=" + this.imageOk + ", imageClose=" + this.imageClose + ")";
    }
}
