/*
 * Wraps a GeneratedMessage2 by passing it to the GeneratedBuilder constructor, adding nothing
 * else.
 */
package unnamed;

public final class DivTemplateHolderA extends GeneratedBuilder {
    public DivTemplateHolderA(GeneratedMessage2 div) {
        super(div);
    }
}
