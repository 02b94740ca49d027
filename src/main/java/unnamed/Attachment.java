/*
 * Immutable holder for an attachment's source, its JSON data and its owner, plus one shared
 * comparator constant.
 */
package unnamed;

import org.json.JSONObject;

public final class Attachment
{
    public static final IndexedComparator EMPTY_COMPARATOR = new IndexedComparator(8);
    public final AttachmentSource source;
    public final JSONObject json;
    public final AuthInfo owner;

    public Attachment(AttachmentSource source, JSONObject json, AuthInfo owner)
    {
        this.source = source;
        this.json = json;
        this.owner = owner;
    }
}
