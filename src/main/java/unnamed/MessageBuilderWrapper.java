/*
 * Builder-style wrapper around a RecordMessage held in the message field inherited from
 * ViewHolderBase, and built from a GeneratedMessageBase default instance. Every setter, clear, add
 * and remove method calls ensureMutable() first, then forwards to the matching RecordMessage
 * method. The three getters read message without that call. Methods that take another builder pass
 * on the result of its buildMessage(), cast to the record type, rather than the builder itself.
 */
package unnamed;

import android.os.Build;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class MessageBuilderWrapper extends ViewHolderBase
{
    /**
     * message is read only after ensureMutable() returns, so whatever instance that call leaves in
     * the field is the one modified; swapping the two lines would change that.
     */
    public final void setInterval(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setInterval(value);
    }

    public final void setTitle(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setTitle(value);
    }

    /**
     * The clear methods go through the same ensureMutable() step as the setters, since they also
     * change the record.
     */
    public final void clearTitle()
    {
        ensureMutable();
        ((RecordMessage) message).clearTitle();
    }

    /**
     * Status and the other primitive fields are forwarded as given; this wrapper does no range
     * checks.
     */
    public final void setStatus(int value)
    {
        ensureMutable();
        ((RecordMessage) message).setStatus(value);
    }

    public final void clearStatus()
    {
        ensureMutable();
        ((RecordMessage) message).clearStatus();
    }

    public final void clearKey()
    {
        ensureMutable();
        ((RecordMessage) message).clearKey();
    }

    public final void removeItem(int value)
    {
        ensureMutable();
        ((RecordMessage) message).removeItem(value);
    }

    public final void clearInterval()
    {
        ensureMutable();
        ((RecordMessage) message).clearInterval();
    }

    /**
     * Reads the current record directly, with no ensureMutable() call.
     */
    public final String getPayload()
    {
        return ((RecordMessage) message).getPayload();
    }

    public final void clearFlags()
    {
        ensureMutable();
        ((RecordMessage) message).clearFlags();
    }

    public final void clearName()
    {
        ensureMutable();
        ((RecordMessage) message).clearName();
    }

    public final void setCategory(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setCategory(value);
    }

    public final void setSource(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setSource(value);
    }

    public final void setOffset(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setOffset(value);
    }

    public final void setVersionName(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setVersionName(value);
    }

    public final void setLabel(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setLabel(value);
    }

    public final void setSize(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setSize(value);
    }

    public final void setDescription(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setDescription(value);
    }

    public final void clearVersionName()
    {
        ensureMutable();
        ((RecordMessage) message).clearVersionName();
    }

    /**
     * The record is given the ExtraRecord that buildMessage() returns at this call; a null builder
     * fails here with a NullPointerException.
     */
    public final void setExtra(ExtraBuilder value)
    {
        ensureMutable();
        ((RecordMessage) message).setExtra((ExtraRecord) value.buildMessage());
    }

    public final void setDebug(boolean value)
    {
        ensureMutable();
        ((RecordMessage) message).setDebug(value);
    }

    /**
     * Callers get an unmodifiable view, so the list changes only through addItem, setItem,
     * removeItem or clearItems, which call ensureMutable().
     */
    public final List getItems()
    {
        return Collections.unmodifiableList(((RecordMessage) message).getItems());
    }

    public final void setDuration(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setDuration(value);
    }

    public final void setPriority(int value)
    {
        ensureMutable();
        ((RecordMessage) message).setPriority(value);
    }

    public final void setSequenceNumber(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setSequenceNumber(value);
    }

    public final void clearItems()
    {
        ensureMutable();
        ((RecordMessage) message).clearItems();
    }

    /**
     * Read directly from the record, like getPayload.
     */
    public final int getCount()
    {
        return ((RecordMessage) message).getCount();
    }

    public final void setModel()
    {
        String model = Build.MODEL;
        ensureMutable();
        ((RecordMessage) message).setModel();
    }

    public final void setEndTime(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setEndTime(value);
    }

    public final void clearCategory()
    {
        ensureMutable();
        ((RecordMessage) message).clearCategory();
    }

    public final void setName(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setName(value);
    }

    public final void setVersionCode(int value)
    {
        ensureMutable();
        ((RecordMessage) message).setVersionCode(value);
    }

    /**
     * Takes a RecordHeader directly rather than a builder, so no buildMessage() call is made.
     */
    public final void setHeader(RecordHeader value)
    {
        ensureMutable();
        ((RecordMessage) message).setHeader(value);
    }

    /**
     * Like setHeader, the RecordAttributes value goes to the record as given.
     */
    public final void setAttributes(RecordAttributes value)
    {
        ensureMutable();
        ((RecordMessage) message).setAttributes(value);
    }

    public final void setStartTime(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setStartTime(value);
    }

    public final void setTimestamp(long value)
    {
        ensureMutable();
        ((RecordMessage) message).setTimestamp(value);
    }

    /**
     * Same pattern as setExtra: the builder's buildMessage() result is cast to AdapterRecord
     * before it is stored.
     */
    public final void setAdapter(AdapterHolder builder)
    {
        ensureMutable();
        ((RecordMessage) message).setAdapter((AdapterRecord) builder.buildMessage());
    }

    public final void setKey(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setKey(value);
    }

    /**
     * The index is forwarded unchanged to RecordMessage.setItem together with the built
     * ItemRecord.
     */
    public final void setItem(int index, ItemsBuilder value)
    {
        ensureMutable();
        ((RecordMessage) message).setItem(index, (ItemRecord) value.buildMessage());
    }

    /**
     * Appends the ItemRecord built from the given builder.
     */
    public final void addItem(ItemsBuilder value)
    {
        ensureMutable();
        ((RecordMessage) message).addItem((ItemRecord) value.buildMessage());
    }

    public final void setLocale(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setLocale(value);
    }

    /**
     * The list is passed to the record as given, after ensureMutable().
     */
    public final void addAllEntries(ArrayList value)
    {
        ensureMutable();
        ((RecordMessage) message).addAllEntries(value);
    }

    public final void setIdentifier(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setIdentifier(value);
    }

    public final void addAllValues(ArrayList value)
    {
        ensureMutable();
        ((RecordMessage) message).addAllValues(value);
    }

    public final void setEnabled(boolean value)
    {
        ensureMutable();
        ((RecordMessage) message).setEnabled(value);
    }

    public final void setTag(String value)
    {
        ensureMutable();
        ((RecordMessage) message).setTag(value);
    }

    public final void clearLabel()
    {
        ensureMutable();
        ((RecordMessage) message).clearLabel();
    }

    public final void setFlags(int value)
    {
        ensureMutable();
        ((RecordMessage) message).setFlags(value);
    }

    /**
     * Passes the default instance to ViewHolderBase; every method here casts the inherited message
     * field to RecordMessage.
     */
    public MessageBuilderWrapper(GeneratedMessageBase defaultInstance)
    {
        super(defaultInstance);
    }
}
